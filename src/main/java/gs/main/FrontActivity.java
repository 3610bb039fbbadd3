/*
 * Launch entry point. onCreate builds the shared IssueHandler from the application context, then
 * fires the INITIALIZATION action and finishes at once. The static fields are filled here and read
 * by the other screens after this activity has gone.
 */
package gs.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import gs.utility.IssueHandler;

/**
 * Launcher screen. It sets the shared issue handler and hands over to Initialization, which loads
 * the issue and then opens the main screen.
 */
public class FrontActivity extends Activity {

	/**
	 * Set by RecipesActivity and ThemesActivity when an item is chosen; ProductAdapter shows
	 * prices only while it is true.
	 */
	public static boolean displayPrices;

	/**
	 * Set in onCreate. Loading reads it without a null check.
	 */
	public static IssueHandler issueHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.front_layout);
		// The handler gets the application context, which outlives this activity because the
		// activity finishes straight after.
		issueHandler = IssueHandler.getInstance(getApplicationContext());
		startActivity(new Intent("android.intent.action.INITIALIZATION"));
		// Finishing right after starting the next screen keeps this screen off the back stack, so
		// Back from Initialization does not return here.
		finish();
	}
}
