package gs.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows each step of the recipe held in RecipeSelectedActivity.recObject as its own text row.
 */
public class RecipeMethod extends Activity {
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipe_method);

		try {
			TextView tempTextView = (TextView) findViewById(R.id.themeTitle);
			tempTextView.setTypeface(MainActivity.fontMedium);

			// Add textView to container project page.
			final LinearLayout container = (LinearLayout) findViewById(R.id.linearLayoutContainer);

			// Reads the shared static that RecipesActivity sets on click. An empty list leaves the
			// container with only the title.
			ArrayList<String> methodList = RecipeSelectedActivity.recObject.getMethodList();

			for (int i = 0; i < methodList.size(); i++) {
				TextView temp = new TextView(this);
				temp.setTypeface(MainActivity.fontSmall);
				temp.setText(methodList.get(i));
				// Padding is in pixels and text size 18 is in scaled pixels, so step spacing does
				// not follow screen density.
				temp.setPadding(10, 0, 5, 10);
				temp.setTextColor(Color.BLACK);
				temp.setTextSize(18);

				container.addView(temp);
			}// end of for

		} catch (Exception e) {
			// Any failure stops adding rows, and the steps added before it stay on screen.
			Log.e(getClass().getName(), e.getMessage(), e);
		}// end of catch

	}// end of on create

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

		// Any non-null active network counts as connected; its connection state is not inspected.
		if (ni != null)
			return true;
		else
			return false;

	}// end of networkConnected
	//
	// Show/Hide Options Menu
	// //////////////////////////////////////////

	

	
}// end of RecipeMethod class
