/*
 * Serializable wrapper that lets a whole list of ChefObject be written as one object; the chefs'
 * images are transient and are not saved with it.
 */
package gs.utility;

import java.io.Serializable;
import java.util.ArrayList;

public class ChefSavedObject implements Serializable {
	private ArrayList<ChefObject> chefList;

	public ChefSavedObject(ArrayList<ChefObject> chefList) {
		this.chefList = chefList;
	}

	public ArrayList<ChefObject> getChefList() {
		return chefList;
	}

	public void setChefList(ArrayList<ChefObject> chefList) {
		this.chefList = chefList;
	}
}
