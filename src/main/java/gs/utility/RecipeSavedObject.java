/*
 * Holds the recipe list that FilesUtils writes to rec_file and reads back. The list is shared with
 * the caller, so later changes to it show through.
 */
package gs.utility;

import gs.recipes.RecipeObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable wrapper persisted as rec_file. It stores the list it is given, not a copy.
 */
public class RecipeSavedObject implements Serializable {
	/**
	 * Java serialization needs the list's elements to be serializable too, or writing this object
	 * fails.
	 */
	private ArrayList<RecipeObject> recipeList;

	public RecipeSavedObject(ArrayList<RecipeObject> recipeList) {
		this.recipeList = recipeList;
	}

	public ArrayList<RecipeObject> getRecipeList() {
		return recipeList;
	}

}
