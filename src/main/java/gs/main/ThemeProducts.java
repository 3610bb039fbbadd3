package gs.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import gs.product.ProductAdapter;
import gs.product.ProductObject;
import gs.product.Products;

/**
 * Lists the products of the theme held in ThemesSelectedActivity.themeObject.
 */
public class ThemeProducts extends Activity {

	public ListView listView1;
	public static Typeface tf;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview_general);
		// This is reloaded on every onCreate and stored in a static. A missing asset throws here,
		// outside any try, and the activity fails to start.
		tf = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.tff");

		// Get Products[] from ProductObject for the selected theme's products.
		Products[] productsArray = ProductObject
				.constructProductsArray(ThemesSelectedActivity.themeObject
						.getProductList());
		// The products array is built from what themeObject holds at creation. A later change to
		// themeObject is not reflected.
		ProductAdapter adapter = new ProductAdapter(this,
				R.layout.listview_product, productsArray);

		listView1 = (ListView) findViewById(R.id.listView1);
		// No click listener is set, so rows are display only.
		listView1.setAdapter(adapter);		
	}// end of onCreate.

	public void gsWebsite(View v) {
		Uri uri = Uri.parse("http://www.store.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		startActivity(intent);

	}// end of gsWebsite

	public void fbPage(View v) {
		Uri uri = Uri.parse("https://www.facebook.com/ExampleStorePage");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		startActivity(intent);
	}// end of fbPage

	// //////////////////////////////////////////
	// Show/Hide Options Menu
	//
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main, menu);
		return true;
	}// end of onCreateOptionsMenu

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.contact_option:
			startActivity(new Intent("android.intent.action.CONTACTUSACTIVITY"));
			break;
		case R.id.update_option:
			// Go to update menu.
			if (networkConnected())
				startActivity(new Intent("android.intent.action.LOADING"));
			else
				Toast.makeText(this, "No internet connection",
						Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		// Returning false lets the framework continue its normal handling of the selected item.
		return false;
	}// end of onOptionsItemSelected()

	private boolean networkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni != null)
			return true;
		else
			return false;

	}// end of networkConnected
	//
	// Show/Hide Options Menu
	// //////////////////////////////////////////

}// end of ThemeProducts.
