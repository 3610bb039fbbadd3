/*
 * Adapter for the recipe list. getView inflates a row only when none is recycled and caches the
 * row's two views in a RecipeHolder stored as its tag. A recycled row gets its holder back from
 * the tag instead of searching its views again. Every call then writes the name and icon of
 * data[position]. The name font is read from MainActivity.fontMedium when a row is first inflated.
 */
package gs.recipes;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gs.main.MainActivity;
import gs.main.R;

/**
 * Binds a Recipes array to list rows: the icon and the name of each entry.
 */
public class RecipeAdapter extends ArrayAdapter<Recipes> {

	/**
	 * This is the same array given to the superclass, and getView indexes it directly, so a
	 * position past its end throws.
	 */
	Recipes[] 	data 			= null;
	int			layoutResourceId;
	Context 	context;

	public RecipeAdapter(	Context context,
							int layoutResourceId,
							Recipes[] data 							)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View 			row = convertView;
		RecipeHolder 	holder = null;

		// Only new rows are inflated and get a holder; a recycled convertView already carries one
		// in its tag.
		if (row == null) {
			// The context must be an Activity, or this cast throws.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecipeHolder();
			holder.imgIcon		= (ImageView)row.findViewById(R.id.recipeIcon);
			holder.recipeName	= (TextView) row.findViewById(R.id.recipeName);
			holder.recipeName.setTypeface(MainActivity.fontMedium);

			row.setTag( holder );

		} else {

			// This cast works because every row this adapter inflates is tagged with a
			// RecipeHolder.
			holder = (RecipeHolder)row.getTag();

		}

		Recipes recipe = data[ position ];
		// Both the name and the icon are set on every call, so a recycled row never keeps the
		// previous recipe's name or icon.
		holder.recipeName.setText(recipe.recipeName);
		holder.imgIcon.setImageBitmap(recipe.icon);

		return row;
	}

	/**
	 * The class is static, so holders keep no reference to the adapter.
	 */
	static class RecipeHolder
	{
		ImageView	imgIcon;
		TextView 	recipeName;
	}

}
