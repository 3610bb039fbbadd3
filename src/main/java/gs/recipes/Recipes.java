/*
 * Plain model that pairs a recipe name with its display bitmap.
 */
package gs.recipes;

import android.graphics.Bitmap;

public class Recipes {

	public String	recipeName;
	public Bitmap 		icon;

	public Recipes() {
		super();

	}

	public Recipes(String recipeName, Bitmap icon){
		super();
		this.recipeName = recipeName;
		this.icon = icon;
	}

}
