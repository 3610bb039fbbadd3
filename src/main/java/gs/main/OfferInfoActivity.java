/*
 * Static information screen for an offer. It shows its layout, links out to the store website and
 * a social-media page through the browser, and carries the shared options menu.
 */
package gs.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

public class OfferInfoActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offer_info_layout);
	}
	
    /**
     * Opens the store website in whatever app handles ACTION_VIEW for web addresses.
     */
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
		getMenuInflater().inflate(R.menu.activity_main,menu);
		return true;
	}
	/**
	 * Contact opens the contact screen. Update starts LOADING only when networkConnected finds an
	 * active network, and otherwise shows a toast. False is returned either way.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
		return false;
	}
	   /**
	    * True for any non-null active network info, without checking whether it is connected.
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
}
