/*
 * Lets the user write a message to the store and passes it to an e-mail app. It also links out to
 * the store's web pages. onCreate dims the three input fields and clears their focus. submit
 * copies the field text into the string fields through convertEditTextVarsIntoStrings, validates
 * it, and then builds an ACTION_SEND intent. The options menu opens the update screen only when
 * networkConnected allows it, and its contact entry just shows a toast because this screen is
 * already open.
 */
package gs.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ContactUsActivity extends Activity {

	/**
	 * Input views are bound in onCreate; the matching strings below hold their last-read text and
	 * are refreshed on each submit.
	 */
	EditText nameET, subjectET, messageET;
	String name, subject, message;
	Button sendEmail;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		nameET = (EditText) findViewById(R.id.nameET);
		// Alpha 175 out of 255 leaves the field background partly see-through; the same step is
		// repeated for each field.
		nameET.getBackground().setAlpha(175);
		nameET.clearFocus();
		subjectET = (EditText) findViewById(R.id.subjectET);
		subjectET.getBackground().setAlpha(175);
		subjectET.clearFocus();
		messageET = (EditText) findViewById(R.id.messageET);
		messageET.getBackground().setAlpha(175);
		messageET.clearFocus();
		// A missing view or a font failure is logged rather than stopping the screen from opening.
		try {
			TextView tempTextView = (TextView) findViewById(R.id.loyaltySubmitButton);
			tempTextView.setTypeface(MainActivity.fontMedium);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), e.getMessage(), e);
		}
	}

	public void submit(View v) {
		convertEditTextVarsIntoStrings();
		// Fields are checked in the order name, subject, message, and only the first empty one is
		// reported; for example, an empty subject and message gives only the subject toast.
		if(name != null && !name.equals("")) {
			if(subject != null && !subject.equals("")) {
				if(message != null && !message.equals("")) {
					String[] emailaddress = { "info@store.example" };
					// The body puts the sender's name under a "From:" heading and the text under
					// "Message:", because the e-mail app receives only the recipient, the subject
					// and this text.
					String mail = "From: \n" + name + "\n\n" + "Message: \n" + message;
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL, emailaddress);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.setType("plain/text");
					emailIntent.putExtra(Intent.EXTRA_TEXT, mail);
					startActivity(emailIntent);
				}
				else
					Toast.makeText(getApplicationContext(), "Message cannot be left empty", Toast.LENGTH_SHORT).show();
			}
			else
				Toast.makeText(getApplicationContext(), "Subject cannot be left empty", Toast.LENGTH_SHORT).show();
		}
		else
			Toast.makeText(getApplicationContext(), "Name cannot be left empty", Toast.LENGTH_SHORT).show();
	}

	private void convertEditTextVarsIntoStrings() {
		name = nameET.getText().toString();
		subject = subjectET.getText().toString();
		message = messageET.getText().toString();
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
			Toast.makeText(getApplicationContext(), "Contact Us is already initialized.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.update_option:
			// The loading screen starts only when networkConnected reports a network; otherwise a
			// toast is shown.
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
	 * Returns true whenever the connectivity service reports an active network; a null active
	 * network counts as no connection.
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
