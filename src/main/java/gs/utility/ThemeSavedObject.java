/*
 * Wraps a ThemeObject list in one Serializable object for saving and restoring; the constructor,
 * getter and setter share the list by reference without copying it.
 */
package gs.utility;

import gs.themes.ThemeObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeSavedObject implements Serializable {
	private ArrayList<ThemeObject> themeList;

	public ThemeSavedObject(ArrayList<ThemeObject> themeList) {
		this.themeList = themeList;
	}

	public ArrayList<ThemeObject> getThemeList() {
		return themeList;
	}

	public void setThemeList(ArrayList<ThemeObject> themeList) {
		this.themeList = themeList;
	}

}
