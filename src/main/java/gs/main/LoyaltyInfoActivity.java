/*
 * Shows loyalty scheme information, with buttons to apply for a card, open the gift catalogue, or
 * visit the store's pages. onCreate applies MainActivity's fonts to four text views. loyaltyApply
 * opens the application form through its intent action. downloadCatalogue asks for confirmation in
 * a dialog before it opens the catalogue document in a viewer. The options menu opens the contact
 * screen, or the update screen when a network is available.
 */
package gs.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class LoyaltyInfoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loyalty_info);
		// If a view is missing or a font call throws, the exception is logged and the remaining
		// font calls in the block are skipped.
		try {
			TextView tempTextView = (TextView) findViewById(R.id.loyaltyApplyButton);
			tempTextView.setTypeface(MainActivity.fontMedium);
			TextView tempTextView1 = (TextView) findViewById(R.id.loyaltyInfoText1);
			tempTextView1.setTypeface(MainActivity.fontSmall);
			TextView tempTextView2 = (TextView) findViewById(R.id.loyaltyInfoText2);
			tempTextView2.setTypeface(MainActivity.fontSmall);
			TextView tempTextView3 = (TextView) findViewById(R.id.downloadCatalogueButton);
			tempTextView3.setTypeface(MainActivity.fontMedium);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), e.getMessage(), e);
		}
	}

	public void loyaltyApply(View v) {
		startActivity(new Intent("android.intent.action.LOYALTYCARDACTIVITY"));
	}

	public void downloadCatalogue(View v) {
		// Ask for confirmation before opening the gift catalogue
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// One listener serves both dialog buttons and tells them apart by the which
				// argument.
				switch (which) {
				// Only Yes opens the catalogue; No does nothing beyond closing the dialog, which
				// AlertDialog buttons do by default.
				case DialogInterface.BUTTON_POSITIVE:
					Uri uri = Uri.parse("http://store.example/wp-content/uploads/2013/01/Gift-Catalogue-2013.pdf");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					break;
				}
			}
		};
		// setMessage and both button setters return the builder, so the dialog is built and shown
		// in one chain.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to download the gift's catalogue?").setPositiveButton("Yes", dialogClickListener)
		.setNegativeButton("No", dialogClickListener).show();
	}

	public void gsWebsite(View v) { 
		Uri uri = Uri.parse("http://www.store.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public void fbPage(View v) { 
		Uri uri = Uri.parse("https://www.facebook.com/ExampleStorePage");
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
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.contact_option:
			startActivity(new Intent("android.intent.action.CONTACTUSACTIVITY"));
			break;
		case R.id.update_option:
			// The update screen starts only when networkConnected finds an active network.
			if(networkConnected()) {
				startActivity(new Intent("android.intent.action.LOADING"));
			} else {
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * A null active network from the connectivity service means no connection; anything else
	 * returns true.
	 */
	private boolean networkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else {
			return true;
		}

	}
}
