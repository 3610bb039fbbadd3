/*
 * Shows a progress screen while the app's data is first built, then opens the main screen.
 * onCreate binds the status views and starts a worker thread. That thread initialises the shared
 * IssueHandler, calls each load method only for lists that are still empty, and waits for the
 * image downloads counted by DownloadImageAsyncTask to reach zero. Each stage posts its progress
 * value and status text through runOnUiThread, since Android views may only be changed on that
 * thread. At the end the thread shows completion, starts the main activity and finishes this one.
 */
package gs.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gs.utility.DownloadImageAsyncTask;
import gs.utility.IssueHandler;

/**
 * 
 * This class is used to show visually what is going on in the application.
 * 
 */

public class Initialization extends Activity {

	/**
	 * Set to the most recently created instance in onCreate; it is public and static, so any class
	 * can reach it.
	 */
	public static Initialization instance;
	public static TextView recipeStatus, updateFound, themeStatus, updateStatus,
	specialOffersStatus;
	public static ProgressBar updateBar;
	LinearLayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updating);
		instance = Initialization.this;
		// Loads the font from assets here instead of reading MainActivity.fontMedium as the other
		// screens do.
		Typeface fontMedium = Typeface.createFromAsset(getAssets(), "fonts/omnesmedium.otf");
		TextView statusTitle = (TextView) this.findViewById(R.id.statusTitle);
		statusTitle.setTypeface(fontMedium);
		statusTitle.setText("Initialisation Status, please wait: ");
		layout = (LinearLayout) this.findViewById(R.id.updatingLayout);		
		updateFound = (TextView) this.findViewById(R.id.updateFound);
		updateFound.setTypeface(fontMedium);
		specialOffersStatus = (TextView) this.findViewById(R.id.specialOffersStatus);
		specialOffersStatus.setTypeface(fontMedium);
		themeStatus = (TextView) this.findViewById(R.id.themeStatus);
		themeStatus.setTypeface(fontMedium);
		recipeStatus = (TextView) this.findViewById(R.id.recipeStatus);
		recipeStatus.setTypeface(fontMedium);
		updateStatus = (TextView) this.findViewById(R.id.updateStatus);
		updateStatus.setTypeface(fontMedium);
		updateBar = (ProgressBar) this.findViewById(R.id.updateBar);
		// These are final locals so that the anonymous thread below can use the handler and the
		// activity.
		final IssueHandler issueHandler = IssueHandler.getInstance(getApplicationContext());
		final Activity initialization = Initialization.this;
		Thread thread = new Thread() {
			@Override
			public void run() {
				Log.i("Loading", "Initialise issueHandler");
				initialization.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateBar.setProgress(20);
						updateFound.setText("Preparing application files, this may take approximately 2 minutes.");
					}
				});
				// Runs before any load call, on the worker thread, so this long step does not
				// block the UI.
				issueHandler.initIssueHandler(initialization);
				Log.i("Loading", "Creating offerList");
				initialization.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateBar.setProgress(40);
						specialOffersStatus.setText("Creating the special offers section...");
					}
				});
				// Each loader runs only when its list is empty, so data already held in
				// IssueHandler's static lists is not loaded again.
				if(IssueHandler.chefList.isEmpty()) {
					issueHandler.loadData();
				}
				if(IssueHandler.products.isEmpty()) {
					issueHandler.loadProducts();
				}
				if(IssueHandler.offerList.isEmpty()) {
					issueHandler.loadOffers();
				}
				Log.i("Loading", "Creating themeList");
				initialization.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateBar.setProgress(60);
						themeStatus.setText("Creating the theme section...");
					}
				});
				if(IssueHandler.themeList.isEmpty()) {
					issueHandler.loadTheme();
				}
				Log.i("Loading", "Creating RecipeList");
				initialization.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateBar.setProgress(80);
						recipeStatus.setText("Creating the recipe section...");
					}
				});
				if(IssueHandler.recipeList.isEmpty()) {
					issueHandler.loadRecipe();
				}
				// Wait until all image downloads have finished
				while(DownloadImageAsyncTask.getAsyncTaskCounter().get() > 0) {
					// Polls the shared download counter every 100 ms; an interrupt is ignored and
					// polling goes on until the counter reaches zero.
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						//Do Nothing
					}
				}
				initialization.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateBar.setProgress(100);
						updateStatus.setText("Initialization Completed.");
					}
				});
				// The half-second pause keeps the completed state visible before the main activity
				// opens. finish() in the finally block runs in every case, even when the sleep is
				// interrupted and the start call is skipped.
				try {
					Thread.sleep(500);
					startActivity(new Intent("android.intent.action.MAINACTIVITY"));

				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					initialization.finish();
				}
			}
		};
		thread.start();
	}
}
