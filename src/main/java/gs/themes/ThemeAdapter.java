/*
 * Adapter for the theme list, where each row is a single image. A new row is inflated and its
 * ImageView is stored directly as the row's tag. A recycled row returns that ImageView from its
 * tag. On every call the bitmap of data[position] is set on it.
 */
package gs.themes;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import gs.main.R;

/**
 * Binds a Themes array to list rows, one image each.
 */
public class ThemeAdapter extends ArrayAdapter<Themes> {

	Themes[] 	data 			= null;
	int			layoutResourceId;
	Context 	context;

	public ThemeAdapter(	Context context,
							int layoutResourceId,
							Themes[] data 							)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View 		row = convertView;
		ImageView 	imgIcon = null;

		if (row == null) {
			// The context must be an Activity, or this cast throws.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			imgIcon = (ImageView)row.findViewById(R.id.imgIcon);
			// The ImageView itself serves as the tag, so a one-view row needs no holder class.
			row.setTag( imgIcon );

		} else {

			imgIcon = (ImageView)row.getTag();

		}

		// Setting the bitmap on every call replaces whatever image a recycled row showed.
		imgIcon.setImageBitmap(data[ position ].icon);

		return row;
	}

}
