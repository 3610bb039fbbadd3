/*
 * Home screen that shows the current issue number and date, styles its labels with three fonts
 * loaded from assets, and turns button taps into screen launches or browser views. The fonts and
 * the running instance are kept in static fields so that other screens and the static showToast
 * can use them. Both are set only once onCreate has run. onResume reads the issue info again so
 * the labels stay current.
 */
package gs.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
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

import gs.utility.IssueHandler;

public class MainActivity extends Activity {
	
	/**
	 * Set in onCreate and read by showToast for its application context, so showToast cannot work
	 * before a MainActivity has been created.
	 */
	static Activity currentActivity;
	
	/**
	 * Shared with other screens; OutletsActivity uses fontMedium and fontSmall. They stay null
	 * until this activity's onCreate has loaded them.
	 */
	public static Typeface fontLarge,fontMedium,fontSmall;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		currentActivity = this;

		// One try block covers every step, so the first failure (a missing font asset or view, or
		// an error from IssueHandler) is logged and every later label keeps its layout default.
		try{
			
			fontLarge= Typeface.createFromAsset(getAssets(),"fonts/omneslarge.otf");
			fontMedium=Typeface.createFromAsset(getAssets(), "fonts/omnesmedium.otf");
			fontSmall=Typeface.createFromAsset(getAssets(), "fonts/omnessmall.otf");
			
			TextView issueNumberText = (TextView) findViewById(R.id.issueNumberA);
			issueNumberText.setText("Issue number: " + IssueHandler.getIssueInfo(this).getNumber());
			issueNumberText.setTypeface(fontMedium);
			
			TextView issueDateText = (TextView) findViewById(R.id.issueDate);
			issueDateText.setText(IssueHandler.getIssueInfo(this).getDate());
			issueDateText.setTypeface(fontMedium);
			
			TextView specialOffersText=(TextView) findViewById(R.id.specialOffersButtonText);
			specialOffersText.setTypeface(fontMedium);
			
			TextView favouritesText=(TextView) findViewById(R.id.favouritesButtonText);
			favouritesText.setTypeface(fontMedium);	
			
			TextView recipesText=(TextView) findViewById(R.id.recipesButtonText);
			recipesText.setTypeface(fontMedium);
			
			TextView themesText=(TextView) findViewById(R.id.themesButtonText);
			themesText.setTypeface(fontMedium);
			
			TextView mapsText=(TextView) findViewById(R.id.mapsButtonText);
			mapsText.setTypeface(fontMedium);
			
			TextView cardText=(TextView) findViewById(R.id.cardButtonText);
			cardText.setTypeface(fontMedium);
			
		}catch(Exception e){
			Log.e("Error loading data",e.getMessage(),e);
		}
	}
    
    public void specialOffers(View v){
    	// Implicit intent matched only by its action string, so the target activity must declare
    	// this action in an intent filter; the same holds for the other launch methods below.
    	startActivity(new Intent("android.intent.action.SPECIALOFFERSACTIVITY"));
    }
    
    public void favourites(View v){
    	// Asks for confirmation before leaving the app. Yes opens the catalogue PDF address in
    	// whatever app handles ACTION_VIEW, and No just lets the dialog close.
    	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
    	    @Override
    	    public void onClick(DialogInterface dialog, int which) {
    	        switch (which){
    	        case DialogInterface.BUTTON_POSITIVE:
    	            //Yes button clicked
    	        	
        	        Uri uri = Uri.parse("http://store.example/wp-content/uploads/2013/11/Gifts-Catalogue-2014.pdf");
        	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        	        startActivity(intent);
    	            break;

    	        case DialogInterface.BUTTON_NEGATIVE:
    	            //No button clicked
    	            break;
    	        }
    	    }
    	};

    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("Are you sure you want to download the gift's catalogue?").setPositiveButton("Yes", dialogClickListener)
    	    .setNegativeButton("No", dialogClickListener).show();
    }
    
    public void recipes(View v){
    	startActivity(new Intent("android.intent.action.RECIPESACTIVITY"));
    }
    
    public void themes(View v){
    	startActivity(new Intent("android.intent.action.THEMESACTIVITY"));
    }
    
    public void map(View v){
    	startActivity(new Intent("android.intent.action.OUTLETSACTIVITY"));
    }
    
    public void loyaltyCard(View v){
    	startActivity(new Intent("android.intent.action.LOYALTYINFOACTIVITY"));
    }
    
    public void infoOffer(View v){
    	startActivity(new Intent("android.intent.action.OFFERINFOACTIVITY"));
    }
    
    public void gsWebsite(View v){
        Uri uri = Uri.parse("http://www.store.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void fbPage(View v){
        Uri uri = Uri.parse("https://www.facebook.com/examplestorepage");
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
		// The update item starts the LOADING action only when networkConnected finds an active
		// network, and otherwise shows a short toast.
		switch(item.getItemId()){
			case R.id.contact_option:
				startActivity(new Intent("android.intent.action.CONTACTUSACTIVITY"));
				break;
			case R.id.update_option:
				if(networkConnected())
					startActivity(new Intent("android.intent.action.LOADING"));
				else
					Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
		}
		// False is returned for every item, handled or not.
		return false;
	}
	
	   /**
	    * True whenever getActiveNetworkInfo returns any info, without checking its connected
	    * state; false only when there is no active network.
	    */
	   private boolean networkConnected() 
	   {
		  ConnectivityManager cm =(ConnectivityManager) 
		      getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo ni = cm.getActiveNetworkInfo();
		  if (ni == null)
		    return false;
		  else
		   return true;
		}
	   public static void showToast(final String input){
		   Toast.makeText(currentActivity.getApplicationContext(), input, Toast.LENGTH_SHORT).show();
	   }
	   
	   /**
	    * Reads the issue info again each time the activity comes back to the front. Fonts are not
	    * reapplied because onCreate already set them on these same views.
	    */
	   protected void onResume(){
		   super.onResume();
			try{
				TextView issueNumberText = (TextView) findViewById(R.id.issueNumberA);
				issueNumberText.setText("Issue number: " + IssueHandler.getIssueInfo(this).getNumber());
				
				TextView issueDateText = (TextView) findViewById(R.id.issueDate);
				issueDateText.setText(IssueHandler.getIssueInfo(this).getDate());
			}catch(Exception e){
				Log.e(this.getClass().getName(), e.getMessage(), e);
			}	   
	   }
	   
}
