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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import gs.recipes.RecipeObject;

/**
 * Detail page for one recipe. Its content comes entirely from the static recObject, not from the
 * launching intent.
 */
public class RecipeSelectedActivity extends Activity {

	/**
	 * RecipesActivity replaces this before the activity starts. Until then the fields come from a
	 * default RecipeObject.
	 */
	public static RecipeObject recObject = new RecipeObject();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recepie_selected);

		// One try covers every view, so the first exception skips all later setters and those
		// views keep their layout defaults.
		try {

			// Setting recipe name.
			TextView tempTextView = (TextView) findViewById(R.id.textViewTitle);
			tempTextView.setText(recObject.getRecipeName());
			tempTextView.setTypeface(MainActivity.fontMedium);

			// Setting recipe image.
			ImageView tempImg = (ImageView) findViewById(R.id.imageViewRecipe);
			tempImg.setImageBitmap(recObject.getImage());

			// Setting no of persons recipe serves.
			tempTextView = (TextView) findViewById(R.id.textViewServes);
			// For getServes() of 4 this shows "Serves:  4 Persons", with two spaces after the
			// colon.
			tempTextView.setText("Serves:  " + recObject.getServes() + " Persons");
			tempTextView.setTypeface(MainActivity.fontMedium);

			// Setting chef's name.
			tempTextView = (TextView) findViewById(R.id.textViewChefName);
			tempTextView.setText(recObject.getChef().getName());
			tempTextView.setTypeface(MainActivity.fontMedium);

			// Setting chef's image.
			tempImg = (ImageView) findViewById(R.id.imageViewChefImage);
			tempImg.setImageBitmap(recObject.getChef().getImage());

			// Setting ingredients textView.
			tempTextView = (TextView) findViewById(R.id.ingredientsTextView);
			tempTextView.setTypeface(MainActivity.fontMedium);

			tempTextView = (TextView) findViewById(R.id.methodTextView);
			tempTextView.setTypeface(MainActivity.fontMedium);

			tempTextView = (TextView) findViewById(R.id.recipeByTextView);
			tempTextView.setTypeface(MainActivity.fontMedium);

		} catch (Exception e) {
			// The stack trace goes to standard error only, and the user sees the partly filled
			// page.
			e.printStackTrace();
		}// end of catch
	}// end of onCreate

	public void gsWebsite(View v) {
		// If no app can view the link, startActivity throws ActivityNotFoundException, which is
		// not caught here.
		Uri uri = Uri.parse("http://www.store.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		startActivity(intent);

	}// end of gsWebsite

	public void fbPage(View v) {
		Uri uri = Uri.parse("https://www.facebook.com/ExampleStorePage");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		startActivity(intent);
	}// end of fbPage

	// Redirects to the method activity, where all method detailed steps
	// will be shown.
	public void recipesMethod(View v) {
		// This action string must match an intent filter in the manifest, or startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent("android.intent.action.RECIPEMETHODACTIVITY"));
	}// end of recipesMethod

	// Redirects to the ingredients activity.
	public void recipeIngredients(View v) {
		startActivity(new Intent("android.intent.action.RECIPEINGREDIENTSACTIVITY"));
	}// end of recipeIngredients

	//////////////////////////////////////////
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

}// end of RecipeSelectedActivity
