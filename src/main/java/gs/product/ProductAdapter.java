/*
 * Binds an array of Products to list rows inflated from a caller-supplied layout. Each row shows
 * an icon, a description and, when FrontActivity.displayPrices is set, a struck-through old price
 * and a new price in euros. Each freshly inflated row gets a ProductHolder stored as its tag, so a
 * recycled row skips the view lookups and only rebinds the item at its position. Whether prices
 * show is decided once, when a row is inflated, and a recycled row keeps that setup.
 */
package gs.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gs.main.FrontActivity;
import gs.main.MainActivity;
import gs.main.R;

import java.text.DecimalFormat;

public class ProductAdapter extends ArrayAdapter<Products> {
	
	Products[] 	data 			= null;
	int			layoutResourceId;
	Context 	context;
	
	private DecimalFormat df;
    
	
	public ProductAdapter(	Context context,
							int layoutResourceId, 
							Products[] data 							)
		
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		
		// The pattern plus two minimum fraction digits always prints exactly two decimals, so 4.5
		// becomes "4.50" and 1.999 rounds to "2.00".
		df = new DecimalFormat("#.##");
	    df.setMinimumFractionDigits(2);
	    
	} 
	
	
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View 			row = convertView;
		ProductHolder 	holder = null;
		
		if (row == null) {
			// The context must be an Activity, since the inflater is taken from it.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ProductHolder();
			
			holder.imgIcon		= (ImageView)row.findViewById(R.id.productIcon);
			holder.description	= (TextView) row.findViewById(R.id.productDesc);
			holder.description.setTypeface(MainActivity.fontMedium);
			
			// When prices are hidden, oldPrice and newPrice stay null in the holder, and the null
			// check on oldPrice at bind time relies on this to skip price binding.
			if ( FrontActivity.displayPrices ) {

				holder.oldPrice	= (TextView) row.findViewById(R.id.oldPrice);
				holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.newPrice	= (TextView) row.findViewById(R.id.newPrice);
				holder.newPrice.setTypeface(MainActivity.fontMedium);
				holder.oldPrice.setTypeface(MainActivity.fontMedium);
			
			} else {
				
				View priceLayout = row.findViewById(R.id.priceLayout);
				priceLayout.setVisibility(View.GONE);
			
			}
			
			row.setTag( holder );
			
		} else {

			holder = (ProductHolder)row.getTag(); 
		
		}
		
		// Bind the item on every call so recycled rows show the current product
		Products product = data[ position ];
		
		holder.description.setText(product.description);
		holder.imgIcon.setImageBitmap(product.icon);
		
		if ( holder.oldPrice != null ) {
			
			holder.oldPrice.setText("\u20ac "+df.format(product.oldPrice));
			holder.newPrice.setText("\u20ac "+df.format(product.newPrice));
			
		}
		
		return row;
		
	}
	
	
	
	static class ProductHolder
	{
		ImageView	imgIcon;
		TextView 	description;
		TextView 	oldPrice;
		TextView 	newPrice;
		
	}
	
	
	
}
