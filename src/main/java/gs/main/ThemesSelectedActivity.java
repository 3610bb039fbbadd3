/*
 * Shows the detail page for the theme in the static themeObject, which the themes list assigns
 * before starting this activity. onCreate adds one black, 18-size text row to the container layout
 * for each string in the theme's content list. themeProducts opens the products page, which reads
 * the same static themeObject, so both pages show one theme. Two helpers build seven group maps
 * and seven child lists for an expandable list. The logging callbacks only print positions. The
 * options menu matches the other pages: contact, or update when a network exists.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import gs.themes.ThemeObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemesSelectedActivity extends Activity {

	public ListView listView1;
	/**
	 * This starts as an empty ThemeObject, so the field is never null even if the page opens
	 * before any theme is picked.
	 */
	public static ThemeObject themeObject = new ThemeObject();

	/**
	 * These are the group labels for createGroupList. Its loop reads only indexes 0 to 6, so
	 * "baking!" is never read there.
	 */
	public String[] category = { "easter!", "taste!", "food!", "home!",
			"beauty!", "clean!", "pets!", "baking!" };
	public String[] loveColor = { "#8298c8", "#6ccef7", "#d290ae", "#fdce8f",
			"#f69579", "#9b91c5", "#8298cb" };
	public String[] categoryColor = { "#1059a5", "#10afef", "#b31f70",
			"#f4a51a", "#e41b24", "#50469d", "#175ba7" };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_info);

		// Any exception is caught silently. Rows already added stay visible, and the rest are
		// skipped.
		try {

			TextView tempTextView = (TextView) findViewById(R.id.themeTitle);
			tempTextView.setTypeface(MainActivity.fontMedium);

			// Add textView to container project page.
			final LinearLayout container = (LinearLayout) findViewById(R.id.linearLayoutContainer);

			ArrayList<String> infoList = themeObject.getContentList();

			for (int i = 0; i < infoList.size(); i++) {
				TextView temp = new TextView(this);
				temp.setTypeface(MainActivity.fontSmall);
				temp.setText(infoList.get(i));
				// The padding is left 10, top 0, right 5, bottom 10, in pixels, which keeps a gap
				// below each step.
				temp.setPadding(10, 0, 5, 10);
				temp.setTextColor(Color.BLACK);
				temp.setTextSize(18);

				container.addView(temp);
			}// end of for

		} catch (Exception e) {
		}// end of catch

	}// end of on create

	/**
	 * ThemeProducts builds its product list from themeObject, so this page must not change that
	 * field before the products page starts.
	 */
	public void themeProducts(View v) {
		startActivity(new Intent("android.intent.action.THEMEPRODUCTS"));
	}// end of themeProducts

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

	/**
	 * Each map carries a fixed "love" entry and its category label; for example, i = 0 gives a
	 * Group Name of "easter!".
	 */
	private List createGroupList() {
		ArrayList result = new ArrayList();
		for (int i = 0; i < 7; ++i) {
			HashMap m = new HashMap();
			m.put("love", "love");
			m.put("Group Name", category[i]);
			result.add(m);
		}
		return result;
	}

	/**
	 * Builds seven lists that run parallel to the groups by index, each holding three maps with
	 * "Sub Item 0" to "Sub Item 2".
	 */
	private List createChildList() {
		ArrayList result = new ArrayList();
		for (int i = 0; i < 7; ++i) {
			// Create sublist of Child objects
			ArrayList secList = new ArrayList();
			for (int n = 0; n < 3; n++) {
				HashMap child = new HashMap();
				child.put("Sub Item", "Sub Item " + n);
				secList.add(child);
			}
			result.add(secList);
		}
		return result;
	}

	@Override
	public void onContentChanged() {
		System.out.println("onContentChanged");
		super.onContentChanged();
	}

	/**
	 * Only logs the group and child positions, and always returns true.
	 */
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		System.out.println("Inside onChildClick at groupPosition = "
				+ groupPosition + " Child clicked at position " + childPosition);
		return true;
	}

	public void onGroupExpand(int groupPosition) {
		System.out.println("Group expanding Listener => groupPosition = "
				+ groupPosition);
	}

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
		// Starting the loading page needs a connection; without one, the user sees a toast and
		// stays here.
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
	 * The page is treated as online whenever the platform reports any active network, even one
	 * that is not yet connected.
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

}// end of ThemesSelectedActivity
