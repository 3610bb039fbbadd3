/*
 * Map screen that places one marker per outlet and, when a marker is tapped, shows a dialog with
 * that outlet's image and description. The descriptions come from OutletsActivity.descriptionList,
 * so they exist only once OutletsActivity.onCreate has run; until then the dialog message is null.
 * Markers are told apart by the id the map assigns when each one is added, so the order of the
 * addMarker calls ties each pin to its description index. The options menu repeats the contact and
 * update items of the other screens.
 */
package gs.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends FragmentActivity implements OnMarkerClickListener{
	
	/**
	 * Taken from the layout's map fragment in onCreate and used only there.
	 */
	private GoogleMap mMap;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        
        LatLng lasco=new LatLng(35.849857,14.529301);
        LatLng gsSuperstore=new LatLng(35.915856,14.448309);
        LatLng shoppers=new LatLng(35.955410,14.368615);
        LatLng trolees=new LatLng(35.953301,14.418954);
        LatLng parkTowersStJulians=new LatLng(35.916608,14.493558);
        LatLng parkTowersStVenera=new LatLng(35.894687,14.469649);
        LatLng tower=new LatLng(35.911016,14.506003);
        LatLng shopwise=new LatLng(35.875437,14.470475);
        
        // The map comes from the SupportMapFragment in the map layout. setMyLocationEnabled shows
        // the device's location layer. Routing marker clicks to this activity is what makes the
        // dialogs appear.
        mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setMyLocationEnabled(true);
        mMap.setOnMarkerClickListener(this);
        
        // onMarkerClick expects these markers to get the ids m0 to m7 in add order: lasco,
        // gsSuperstore, shoppers, trolees, parkTowersStJulians, tower, parkTowersStVenera,
        // shopwise. Unlike the declaration order, tower is added before parkTowersStVenera, so
        // tower is m5 and parkTowersStVenera is m6.
        mMap.addMarker(new MarkerOptions().position(lasco));      
        mMap.addMarker(new MarkerOptions().position(gsSuperstore));
        mMap.addMarker(new MarkerOptions().position(shoppers));       
        mMap.addMarker(new MarkerOptions().position(trolees));
        mMap.addMarker(new MarkerOptions().position(parkTowersStJulians));
        mMap.addMarker(new MarkerOptions().position(tower));
        mMap.addMarker(new MarkerOptions().position(parkTowersStVenera));
        mMap.addMarker(new MarkerOptions().position(shopwise));
    }

	@Override
	public boolean onMarkerClick(Marker marker) {
		
	    AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		
		LayoutInflater inflater = getLayoutInflater();

	    // Each branch maps one marker id to a description index and an image. m0 (lasco) uses
	    // descriptionList[1], m1 uses [0], m2 [3], m3 [7], m4 [2], m5 [6], m6 [4] and m7 [5]. An
	    // id matching none of them leaves the dialog with no message or custom title.
	    if(marker.getId().equals("m0")){
	    	alertbox.setMessage(OutletsActivity.descriptionList[1]);
	    	
		  	// The title view is inflated without a parent because the dialog will hold it; only
		  	// its icon is changed.
		  	View titleView = inflater.inflate(R.layout.map_custom_title, null);
		  	ImageView image = (ImageView) titleView.findViewById(R.id.maps_custom_icon);
		  	image.setImageResource(R.drawable.supermarket_lasco);	
		  	alertbox.setCustomTitle(titleView);  
	  
	    }
	    if(marker.getId().equals("m1")){
	    	alertbox.setMessage(OutletsActivity.descriptionList[0]);
	    	
		  	View titleView = inflater.inflate(R.layout.map_custom_title, null);
		  	ImageView image = (ImageView) titleView.findViewById(R.id.maps_custom_icon);
		  	image.setImageResource(R.drawable.supermarket_gs);	
		  	alertbox.setCustomTitle(titleView);  	  	  
	  
	    }
	    if(marker.getId().equals("m2")){
	    	alertbox.setMessage(OutletsActivity.descriptionList[3]);
	    	
		  	View titleView = inflater.inflate(R.layout.map_custom_title, null);
		  	ImageView image = (ImageView) titleView.findViewById(R.id.maps_custom_icon);
		  	image.setImageResource(R.drawable.supermarket_shoppers);	
		  	alertbox.setCustomTitle(titleView);  	  
	  
	    }
	    if(marker.getId().equals("m3")){
	    	alertbox.setMessage(OutletsActivity.descriptionList[7]);
	    	
		  	View titleView = inflater.inflate(R.layout.map_custom_title, null);
		  	ImageView image = (ImageView) titleView.findViewById(R.id.maps_custom_icon);
		  	image.setImageResource(R.drawable.supermarket_troless);	
		  	alertbox.setCustomTitle(titleView);  	  
	  
	    }
	    if(marker.getId().equals("m4")){
	    	alertbox.setMessage(OutletsActivity.descriptionList[2]);
	    	  	
		  	View titleView = inflater.inflate(R.layout.map_custom_title, null);
		  	ImageView image = (ImageView) titleView.findViewById(R.id.maps_custom_icon);
		  	image.setImageResource(R.drawable.supermarket_parktowers_julians);	
		  	alertbox.setCustomTitle(titleView);  
	  
	    }
	    if(marker.getId().equals("m5")){
	    	alertbox.setMessage(OutletsActivity.descriptionList[6]);
	    	  	
		  	View titleView = inflater.inflate(R.layout.map_custom_title, null);
		  	ImageView image = (ImageView) titleView.findViewById(R.id.maps_custom_icon);
		  	image.setImageResource(R.drawable.supermarket_tower);	
		  	alertbox.setCustomTitle(titleView);  
	  
	    }
	    if(marker.getId().equals("m6")){
	    	alertbox.setMessage(OutletsActivity.descriptionList[4]);
	    	  	
		  	View titleView = inflater.inflate(R.layout.map_custom_title, null);
		  	ImageView image = (ImageView) titleView.findViewById(R.id.maps_custom_icon);
		  	image.setImageResource(R.drawable.supermarket_parktowers_venera);	
		  	alertbox.setCustomTitle(titleView);  
	  
	    }
	    if(marker.getId().equals("m7")){
	    	alertbox.setMessage(OutletsActivity.descriptionList[5]);   	  	
		  	View titleView = inflater.inflate(R.layout.map_custom_title, null);
		  	ImageView image = (ImageView) titleView.findViewById(R.id.maps_custom_icon);
		  	image.setImageResource(R.drawable.supermarket_shopwise);	
		  	alertbox.setCustomTitle(titleView);  
	  
	    }
	    
	    // The Ok listener does nothing; tapping the button just dismisses the dialog.
	    alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		alertbox.show();    
		// Returning false lets the map's default marker handling run as well, after the dialog is
		// shown.
		return false;
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.activity_main, menu);
    	return true;    	
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		// Same handling as in MainActivity: contact opens the contact screen, update needs an
		// active network, and false is returned for every item.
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
	    * True for any non-null active network info, whether or not it is connected yet.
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
