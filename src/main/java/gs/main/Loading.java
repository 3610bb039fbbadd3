/*
 * Shows the update progress screen and runs the update check off the UI thread. onCreate binds the
 * status views of the shared updating layout into public static fields and applies MainActivity's
 * font to them. It then passes this activity to FrontActivity.issueHandler.checkForUpdates on a
 * new thread, so the check does not block the UI.
 */
package gs.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Loading extends Activity {

	public static TextView recipeStatus, updateFound, themeStatus, updateStatus, specialOffersStatus;
	public static ProgressBar updateBar;
	LinearLayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updating);
		layout = (LinearLayout) this.findViewById(R.id.updatingLayout);
		TextView statusTitle = (TextView) this.findViewById(R.id.statusTitle);
		statusTitle.setTypeface(MainActivity.fontMedium);
		statusTitle.setText("Updating Status: ");
		updateFound = (TextView) this.findViewById(R.id.updateFound);
		updateFound.setTypeface(MainActivity.fontMedium);
		specialOffersStatus = (TextView) this.findViewById(R.id.specialOffersStatus);
		specialOffersStatus.setTypeface(MainActivity.fontMedium);
		themeStatus = (TextView) this.findViewById(R.id.themeStatus);
		themeStatus.setTypeface(MainActivity.fontMedium);
		recipeStatus = (TextView) this.findViewById(R.id.recipeStatus);
		recipeStatus.setTypeface(MainActivity.fontMedium);
		updateStatus = (TextView) this.findViewById(R.id.updateStatus);
		updateStatus.setTypeface(MainActivity.fontMedium);
		updateBar = (ProgressBar) this.findViewById(R.id.updateBar);

		final Activity loading = Loading.this;
		Thread thread = new Thread() {
			@Override
			public void run() {
				// The activity itself is handed over; nothing in this class finishes it or changes
				// the views after onCreate.
				FrontActivity.issueHandler.checkForUpdates(loading);
			}
		};
		thread.start();
	}
}
