/*
 * Lists the catalogue issues from IssueHandler's PDF list with RecipeAdapter, newest (last in the
 * list) first, and after a Yes/No dialog opens the tapped issue's link with an ACTION_VIEW intent.
 * The pdfList field is filled in onCreate and read again by the click listener, which has to undo
 * the row reversal to find the issue. The options menu either opens the contact screen or, if
 * networkConnected reports a network, starts the loading screen; otherwise it shows a toast.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import gs.recipes.RecipeAdapter;
import gs.recipes.Recipes;
import gs.utility.IssueHandler;
import gs.utility.PDFObject;

import java.util.ArrayList;

public class PDFDownloadListActivity extends Activity {
	public ListView listView1;
	ArrayList<PDFObject> pdfList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_general);

		pdfList = IssueHandler.getIssueInfo(this).getPdfList();
		// The array has exactly one slot per issue, and the loop fills it front to back while
		// walking the list back to front; with 3 issues, i = 2 goes to row 0 and i = 0 to row 2.
		Recipes[] pdf_data = new Recipes[pdfList.size()];

		// list the issues in reverse order, last one first
		int j = 0;
		for(int i = pdfList.size() - 1; i >= 0; i--) {
			PDFObject pdf = pdfList.get(i);
			Recipes row = new Recipes(pdf.getDate(), pdf.getImage());
			pdf_data[j++] = row;
		}

		RecipeAdapter adapter = new RecipeAdapter(this, R.layout.listview_recipes, pdf_data);

		listView1 = (ListView)findViewById(R.id.listView1);

		// The anonymous listeners need this reference as the dialog context, because inside them
		// "this" is the listener object.
		final PDFDownloadListActivity activity = this;

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {

				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        // The id is treated as the row position, so with 3 issues, tapping row 0
				        // gives index 3 - 1 - 0 = 2, the last issue in the list.
				        case DialogInterface.BUTTON_POSITIVE:
							// the rows are reversed, so map the row back to its list index
							Uri uri = Uri.parse(pdfList.get(pdfList.size() - 1 - (int)id).getLink());
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
				            break;
	
				        case DialogInterface.BUTTON_NEGATIVE:
				            break;
				        }
				    }
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// The message is the same for every row, whichever issue was tapped; only the
				// button handler uses the row.
				builder.setMessage("Are you sure you want to download the latest catalogue?").setPositiveButton("Yes", dialogClickListener)
				    .setNegativeButton("No", dialogClickListener).show();
			}
		});

		listView1.setAdapter(adapter);

	}

	public void gsWebsite(View v){
		Uri uri = Uri.parse("http://www.shop.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public void fbPage(View v){
		Uri uri = Uri.parse("https://www.facebook.com/ExampleShopPage");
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
		// Both handled items only launch another screen; the update option checks for a network
		// first.
		switch (item.getItemId()) {
		case R.id.contact_option:
			Intent i = new Intent("android.intent.action.CONTACTUSACTIVITY");
			startActivity(i);
			break;

		case R.id.update_option:

			if(networkConnected()){
				i = new Intent("android.intent.action.LOADING");
				startActivity(i);
			}else{
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		// False is returned even for handled items, which lets the framework go on with its normal
		// processing of the selection.
		return false;
	}

	/**
	 * Returns true whenever the system reports an active network, without asking whether it is
	 * actually connected.
	 */
	private boolean networkConnected(){

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if(ni == null){
			return false;
		}
		return true;
	}

}
