/*
 * Lists every theme in the shared IssueHandler.themeList as an image row and opens the detail page
 * for the tapped one. onCreate turns each ThemeObject into a Themes row holding only its image,
 * then hands the array to ThemeAdapter. The click handler does three things. It sets
 * FrontActivity.displayPrices to true only for the row whose id is 0. It stores the chosen
 * ThemeObject in the static ThemesSelectedActivity.themeObject. Then it starts that page by its
 * action string. The options menu opens the contact page, or the loading page when a network is
 * present.
 */
package gs.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import gs.themes.ThemeAdapter;
import gs.themes.ThemeObject;
import gs.themes.Themes;
import gs.utility.IssueHandler;

import java.util.ArrayList;

public class ThemesActivity extends Activity {

	public ListView listView1;
	/**
	 * Holds the same list object as IssueHandler.themeList, so the click handler reads the list
	 * the rows were built from.
	 */
	ArrayList<ThemeObject> themeList;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_general);

		themeList = IssueHandler.themeList;

		// The array is sized to the list, so adapter position i and list index i name the same
		// theme.
		Themes[] theme_data = new Themes[themeList.size()];

		ThemeObject themeObject;
		Themes theme;

		// Create array of Theme class
		for (int i = 0; i < themeList.size(); i++) {
			themeObject = themeList.get(i);

			theme = new Themes(themeObject.getImage());

			theme_data[i] = theme;
		}

		ThemeAdapter adapter = new ThemeAdapter(this, R.layout.listview_image,
				theme_data);

		listView1 = (ListView) findViewById(R.id.listView1);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				// The row id is used as the index into themeList. For example, id 2 clears
				// displayPrices and selects themeList.get(2).
				if (itemId == 0)
					FrontActivity.displayPrices = true;
				else
					FrontActivity.displayPrices = false;

				// This must be set before startActivity, because the detail page reads the static
				// field in its onCreate.
				ThemesSelectedActivity.themeObject = themeList.get((int) itemId);
				startActivity(new Intent("android.intent.action.THEMESSELECTEDACTIVITY"));

			}// end of onItemClick
		});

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
		// The update page is opened only when networkConnected reports a network; otherwise a
		// short toast is shown instead.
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
		return false;
	}// end of onOptionsItemSelected()

	/**
	 * Any non-null result from getActiveNetworkInfo counts as connected; null means no active
	 * network.
	 */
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

}// end of ThemesActivity
