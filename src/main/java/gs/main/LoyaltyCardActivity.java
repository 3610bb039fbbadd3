/*
 * Collects a loyalty card application, checks it field by field, and passes it to an e-mail app
 * addressed to the store. onCreate fills the pick-up spinner with eight fixed branch names and
 * prepares nine input fields. submit copies their text into the string fields and runs the checks
 * in a fixed order, using isValidDate and isInvalidHouseholdCount. On success it builds an
 * ACTION_SEND intent whose body lists every field. The options menu and the website links work as
 * they do on the other screens.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoyaltyCardActivity extends Activity {

	/**
	 * Each EditText has a string of the same name below, which convertEditTextVarsIntoStrings
	 * fills just before validation.
	 */
	public EditText nameET, surnameET, dobET, idET, addressET, phoneET, mobileET, emailET, noET;
	public String name, surname, dob, id, address, phone, mobile, email, no;
	/**
	 * One static month/day/year formatter is shared by all instances and is used both to parse
	 * dates and to format them back.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	private Spinner s;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loyalty_card);

		String[] superstores = { "Store Branch 1",
				"Store Branch 2",
				"Store Branch 3",
				"Store Branch 4",
				"Store Branch 5",
				"Store Branch 6",
				"Store Branch 7",
				"Store Branch 8"
		};

		s = (Spinner) findViewById(R.id.spinner);
		// The adapter shows the branch names in array order, so each spinner position maps to the
		// array entry at the same index.
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(
				this, android.R.layout.simple_spinner_item, superstores);
		s.setAdapter(adapter);

		nameET = (EditText) findViewById(R.id.nameET);
		nameET.getBackground().setAlpha(175);
		nameET.clearFocus();
		surnameET = (EditText) findViewById(R.id.surnameET);
		surnameET.getBackground().setAlpha(175);
		surnameET.clearFocus();
		dobET = (EditText) findViewById(R.id.dobET);
		dobET.getBackground().setAlpha(175);
		dobET.clearFocus();
		idET = (EditText) findViewById(R.id.idET);
		idET.getBackground().setAlpha(175);
		idET.clearFocus();
		addressET = (EditText) findViewById(R.id.addressET);
		addressET.getBackground().setAlpha(175);
		addressET.clearFocus();
		phoneET = (EditText) findViewById(R.id.phoneET);
		phoneET.getBackground().setAlpha(175);
		phoneET.clearFocus();
		mobileET = (EditText) findViewById(R.id.mobileET);
		mobileET.getBackground().setAlpha(175);
		mobileET.clearFocus();
		emailET = (EditText) findViewById(R.id.emailET);
		emailET.getBackground().setAlpha(175);
		emailET.clearFocus();
		noET = (EditText) findViewById(R.id.noET);
		noET.getBackground().setAlpha(175);
		noET.clearFocus();
		// If the button can't be found or its font can't be set, the error is logged and the form
		// still opens.
		try {
			TextView tempTextView = (TextView) findViewById(R.id.loyaltySubmitButton);
			tempTextView.setTypeface(MainActivity.fontMedium);
		} catch (Exception e) {
			Log.e("loyalty card", e.getMessage(), e);
		}
	}

	/**
	 * Parses the text, formats the parsed date back, and accepts only an exact match. The lenient
	 * default parser turns "13/01/2000" into January 2001, which formats back as "01/01/2001" and
	 * is rejected. "1/5/2000" parses but formats back as "01/05/2000", so leading zeros are
	 * required. Each failure shows a toast and returns false.
	 */
	public boolean isValidDate(String date) {
		Date testDate = null;
		boolean isValid = false;
		try {
			testDate = sdf.parse(date);
		} catch (ParseException e) {
			Toast.makeText(getApplicationContext(), "Invalid date format", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!sdf.format(testDate).equals(date)) {
			Toast.makeText(getApplicationContext(), "Invalid date format", Toast.LENGTH_SHORT).show();
		} else {
			isValid = true;
		}

		return isValid;
	}

	// A household count that is not a number is treated as invalid
	private static boolean isInvalidHouseholdCount(String number) {
		try {
			// Returns true (invalid) for 20 and above and for any text that is not an integer; for
			// example, "4" gives false, while "20" and "four" give true.
			return Integer.parseInt(number) >= 20;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	public void submit(View v) {
		convertEditTextVarsIntoStrings();
		if (name != null && !name.equals("")) {
			if (surname != null && !surname.equals("")) {
				// isValidDate shows its own toast when it fails, so this if has no else branch.
				if (isValidDate(dob)) {
					if (id.length() < 5) {
						Toast.makeText(getApplicationContext(), "Invalid ID card number...", Toast.LENGTH_SHORT).show();
					} else if (address.length() < 5) {
						Toast.makeText(getApplicationContext(), "Invalid address...", Toast.LENGTH_SHORT).show();
					} else if (phone.length() < 8) {
						Toast.makeText(getApplicationContext(), "Invalid phone number...", Toast.LENGTH_SHORT).show();
					} else if (mobile.length() < 8) {
						Toast.makeText(getApplicationContext(), "Invalid mobile number...", Toast.LENGTH_SHORT).show();
					} else if (!email.contains("@") || !email.contains(".") || email.length() < 5) {
						Toast.makeText(getApplicationContext(), "Invalid e-mail address...", Toast.LENGTH_SHORT).show();
					} else if (isInvalidHouseholdCount(no)) {
						Toast.makeText(getApplicationContext(), "Invalid number of household members...", Toast.LENGTH_SHORT).show();
					} else {
						String[] emailaddress = { "info@store.example" };
						// The branch name written into the body is read from the spinner at this
						// position.
						int spinPosition = s.getLastVisiblePosition();
						String mail = "From: \n" + name + " " + surname + "\n\n" + "DOB: " + dob + "\n" + "ID: " + id + "\n" + "Address: " + address
								+ "\n" + "Phone: " + phone + "\n" + "Mobile: " + mobile + "\n" + "E-mail: " + email + "\n" + "No of family members per household: "
								+ no + "\n" + "Pick Up Supermarket: " + s.getItemAtPosition(spinPosition).toString();
						Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.putExtra(Intent.EXTRA_EMAIL, emailaddress);
						// The subject is the fixed prefix followed by the applicant's name and
						// surname.
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Loyalty Card Application - " + name + " " + surname);
						emailIntent.setType("plain/text");
						emailIntent.putExtra(Intent.EXTRA_TEXT, mail);
						startActivity(emailIntent);
					}
				}
			} else
				Toast.makeText(getApplicationContext(), "Surname cannot be left empty", Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(getApplicationContext(), "Name cannot be left empty", Toast.LENGTH_SHORT).show();
	}

	private void convertEditTextVarsIntoStrings() {
		name = nameET.getText().toString();
		surname = surnameET.getText().toString();
		dob = dobET.getText().toString();
		id = idET.getText().toString();
		address = addressET.getText().toString();
		phone = phoneET.getText().toString();
		mobile = mobileET.getText().toString();
		email = emailET.getText().toString();
		no = noET.getText().toString();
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
			// As on the other screens, the update screen starts only when there is an active
			// network; otherwise a toast is shown.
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
	 * Any non-null active network counts as connected.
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
