/*
 * Shows a Products array in list rows inflated from the fixed listview_product layout, always
 * including a struck-through old price and a new price in euros. It reuses
 * ProductAdapter.ProductHolder as the row tag, so a recycled row skips the view lookups. Unlike
 * ProductAdapter, it ignores FrontActivity.displayPrices and reapplies fonts and the
 * strike-through flag on every bind.
 */
package gs.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gs.main.MainActivity;
import gs.main.R;

import java.text.DecimalFormat;

public class SpecialOfferProductAdapter extends BaseAdapter {

	Context			context;
	Products[] 		data;

	private DecimalFormat df;

	public SpecialOfferProductAdapter(Context context, Products[] data)
	{
		this.context 	= context;
		this.data 		= data;

		// Always prints two decimals, so 3 is shown as "3.00".
		df = new DecimalFormat("#.##");
		df.setMinimumFractionDigits(2);

	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the Products instance held in the array, not a copy.
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		// The array index serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View 				row = convertView;
        ProductAdapter.ProductHolder 		holder = null;

        if(row == null)
        {
            // Requires an Activity context to obtain the inflater.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(R.layout.listview_product, parent, false);

            ImageView 	imgIconView 	= (ImageView)row.findViewById(R.id.productIcon);
        	TextView 	descriptionView = (TextView) row.findViewById(R.id.productDesc);
        	TextView 	oldPrice		= (TextView) row.findViewById(R.id.oldPrice);
        	TextView 	newPrice		= (TextView) row.findViewById(R.id.newPrice);
            holder 							= new ProductAdapter.ProductHolder();
            holder.imgIcon 			= imgIconView;            
            holder.description 		= descriptionView;
            holder.oldPrice			= oldPrice;
            holder.newPrice			= newPrice;
            row.setTag(holder);
        }
        else
        {
            holder = (ProductAdapter.ProductHolder)row.getTag();
        }

        Products product = data[position];
        holder.imgIcon.setImageBitmap(product.icon);
        holder.description.setTypeface(MainActivity.fontMedium);
        holder.description.setText(product.description);
        // OR-ing in the flag keeps any other paint flags and changes nothing when a recycled row
        // already has it.
        holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPrice.setTypeface(MainActivity.fontMedium);
        holder.oldPrice.setText("\u20ac "+df.format(product.oldPrice));
        holder.newPrice.setTypeface(MainActivity.fontMedium);
        holder.newPrice.setText("\u20ac "+df.format(product.newPrice));

        return row;

	}

}
