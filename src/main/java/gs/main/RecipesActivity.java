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

import gs.recipes.RecipeAdapter;
import gs.recipes.RecipeObject;
import gs.recipes.Recipes;
import gs.utility.IssueHandler;

/**
 * Lists every recipe in IssueHandler.recipeList and opens the chosen one.
 */
public class RecipesActivity extends Activity {

	public ListView listView1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_general);

		// The size is taken once, so recipes added to recipeList later are not shown until this
		// activity is recreated.
		Recipes[] recipe_data = new Recipes[IssueHandler.recipeList.size()];

		RecipeObject recObject;
		Recipes rec;

		// Create array of Recipes class
		for (int i = 0; i < IssueHandler.recipeList.size(); i++) {
			recObject = IssueHandler.recipeList.get(i);

			// Only the name and image go into the row model. The full object is looked up again by
			// index on click.
			rec = new Recipes(recObject.getRecipeName(), recObject.getImage());
			recipe_data[i] = rec;
		}

		RecipeAdapter adapter = new RecipeAdapter(this,
				R.layout.listview_recipes, recipe_data);

		listView1 = (ListView) findViewById(R.id.listView1);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				// Prices are displayed only when the first item is chosen; every other item turns
				// them off.
				if (itemId == 0)
					FrontActivity.displayPrices = true;
				else
					FrontActivity.displayPrices = false;

				// The adapter's item id is used as the index into recipeList, so ids must equal
				// list positions and stay below the list size.
				RecipeSelectedActivity.recObject = IssueHandler.recipeList
						.get((int) itemId);
				// recObject must be assigned before this start, because the target activity reads
				// it in onCreate.
				startActivity(new Intent("android.intent.action.RECIPESELECTEDACTIVITY"));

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

}// end of RecipesActivity
