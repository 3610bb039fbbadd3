/*
 * Shows the products and ingredient lines of the recipe held in the static
 * RecipeSelectedActivity.recObject, so that object must be set before this screen starts. Products
 * fill the list through ProductAdapter. The ingredients go into a footer inflated from
 * recipe_ingredients, where the first line uses the footer's own text view and each further line
 * becomes a new TextView in the footer's container. Fonts come from MainActivity's static fields.
 * The menu handling works the same way as in the PDF list screen.
 */
package gs.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import gs.product.ProductAdapter;
import gs.product.ProductObject;
import gs.product.Products;

import java.util.ArrayList;

public class RecipeIngredients extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_general);

		ArrayList<ProductObject> prodList = RecipeSelectedActivity.recObject.getProdList();

		Products[] product_data = ProductObject.constructProductsArray(prodList);
		ProductAdapter adapter = new ProductAdapter(this, R.layout.listview_product, product_data);
		ListView listView1 = (ListView)findViewById(R.id.listView1);
		View footer = getLayoutInflater().inflate(R.layout.recipe_ingredients, null);
		// The footer is added before setAdapter, which older Android versions require for footer
		// views to be accepted.
		listView1.addFooterView(footer);
		listView1.setAdapter(adapter);

		TextView tempTextView = (TextView)findViewById(R.id.themeTitle);
		tempTextView.setTypeface(MainActivity.fontMedium);
		LinearLayout container = (LinearLayout)findViewById(R.id.linearLayoutContainer);

		ArrayList<String> ingrList = RecipeSelectedActivity.recObject.getIngrList();

		// first ingredient goes into the footer's text view, the rest are added below it
		TextView tempTextView1 = (TextView)findViewById(R.id.themeData);
		tempTextView1.setTypeface(MainActivity.fontSmall);
		// The recipe must have at least one ingredient, since get(0) throws
		// IndexOutOfBoundsException on an empty list.
		tempTextView1.setText(ingrList.get(0));
		for(int i = 1; i < ingrList.size(); i++){
			TextView temp = new TextView(this);
			temp.setTypeface(MainActivity.fontSmall);
			temp.setText(ingrList.get(i));
			// Padding is in pixels (left 10, top 0, right 5, bottom 10), and the text size of 18
			// is in scaled pixels.
			temp.setPadding(10, 0, 5, 10);
			temp.setTextColor(Color.BLACK);
			temp.setTextSize(18);
			container.addView(temp);
		}

	}

	public void gsWebsite(View v){
		Uri uri = Uri.parse("http://www.shop.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public void fbPage(View v){
		Uri uri = Uri.parse("https://www.facebook.com/ExampleShopPage");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The intent variable is declared once before the switch so that both cases can reuse it.
		Intent i = null;
		
		switch (item.getItemId()) {
		case R.id.contact_option:
			i = new Intent("android.intent.action.CONTACTUSACTIVITY");
			startActivity(i);
			break;

		case R.id.update_option:

			if(networkConnected()){
				i = new Intent("android.intent.action.LOADING");
				startActivity(i);
			}else{
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		// False is returned in every case, so the framework still continues its normal processing
		// of the selected item.
		return false;
	}

	/**
	 * Any active network counts as connected here; a null NetworkInfo means no network, so the
	 * update option falls back to the toast.
	 */
	private boolean networkConnected(){

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if(ni == null){
			return false;
		}
		return true;
	}

}
