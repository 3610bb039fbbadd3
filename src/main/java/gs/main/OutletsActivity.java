/*
 * Shows the outlets as an expandable list with one group per outlet and a single child holding its
 * address, phone and opening hours. onCreate fills the static image and description arrays first
 * and then builds the adapter from them, so the arrays are ready before createChildList reads
 * them. MapsActivity also reads the static arrays, so it depends on this screen having run. The
 * adapter subclass applies MainActivity's small font to children and puts each outlet's image
 * behind its group row. Any failure in onCreate is logged and leaves the list without an adapter.
 */
package gs.main;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutletsActivity extends ExpandableListActivity {

	// Images and descriptions for each outlet:

	public static String descriptionList[] = new String[8];
	/**
	 * Both arrays are static, indexed 0 to 7 by outlet, and refilled on every onCreate. Index i of
	 * each array belongs to the same outlet and to group i of the list; for example, index 0 pairs
	 * the supermarket_gs image with the Hilltop Market text.
	 */
	public static Drawable drawableList[] = new Drawable[8];
	/**
	 * createGroupList stores these under the key "Outlet Name", but the adapter binds no group
	 * keys, so it does not display these names.
	 */
	public String[] category = { "Hilltop Market", "Baycrest", "Cartwell","Elm Plaza", "spire", "Marlow", "Penfield", "Elm Plaza" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			
	        setContentView(R.layout.outlets_list);
	        TextView mapButtonText=(TextView) findViewById(R.id.map);
	        mapButtonText.setTypeface(MainActivity.fontMedium);
	        
	        //Images for the drawable list:
	        drawableList[0] = getResources().getDrawable(R.drawable.supermarket_gs);
	        // Each description is a multi-line string: name, then street and town, then phone,
	        // then opening hours, separated by blank lines and shown in the child row as is.
	        descriptionList[0] = "Hilltop Market"+" \nExample Street 1, Northtown \n\nT: +000 0000 0001 \n\nMonday to Saturday: \n8:00am-7:30pm\n\nFriday:\n8:00am-9:00pm";
	        
	        drawableList[1] = getResources().getDrawable(R.drawable.supermarket_lasco);
	        descriptionList[1] = "Marlow Grocery"+" \nExample Street 2, Easttown \n\nT: +000 0000 0002 \n\nMonday to Saturday: \n7:00am-7:00pm\n\nFriday:\n7:00am-8:00pm";
	        
	        drawableList[2] = getResources().getDrawable(R.drawable.supermarket_parktowers_julians);
	        descriptionList[2] = "Elm Plaza\nValue Cart\nGrocery Westbay\nArcade Centre, Elm Plaza"+" \nExample Street 3, Westbay \n\nT: +000 0000 0003 \n\nMonday to Saturday: \n7:30am-7:30pm\n\nFriday:\n7:30am-8:30pm";
	        
	        drawableList[3] = getResources().getDrawable(R.drawable.supermarket_shoppers);
	        descriptionList[3] = "Baycrest Budget Grocery"+" \nExample Street 4, Lakeside \n\nT: +000 0000 0004 \n\nMonday to Saturday: \n7:30am-7:00pm\n\nSunday:\n8:00am-1:00pm";
	        
	        drawableList[4] = getResources().getDrawable(R.drawable.supermarket_parktowers_venera);
	        descriptionList[4] = "Elm Plaza\nValue Cart\nGrocery Southfield"+"\nExample Street 5, Southfield \n\nT: +000 0000 0005 \n\nMonday to Saturday: \n7:30am-7:30pm\n\nFriday:\n7:30am-8:30pm";
	        
	        drawableList[5] = getResources().getDrawable(R.drawable.supermarket_shopwise);
	        descriptionList[5] = "Penfield Bargain Shop"+"\nExample Street 6, Midvale \n\nT: +000 0000 0006 \n\nMonday to Saturday: \n8:00am-7:00pm";
	        
	        drawableList[6] = getResources().getDrawable(R.drawable.supermarket_tower);
	        descriptionList[6] = "Spire Grocery"+" \nExample Street 7, Riverside \n\nT: +000 0000 0007 \n\nMonday to Saturday: \n8:00am-8:00pm";	        
	        
	        drawableList[7] = getResources().getDrawable(R.drawable.supermarket_troless);
	        descriptionList[7] =  "Cartwell Grocery" +" \nExample Street 8, Harbourview \n\nT: +000 0000 0008 \n\nMonday to Saturday: \n7:00am-9:00pm\n\nSunday:\n8:00am-7:00pm";
	        
	        TextView mapText=(TextView) findViewById(R.id.map);
	        mapText.setTypeface(MainActivity.fontMedium);

	        
	        // The group data supplies no displayed keys (empty from and to arrays), so group rows
	        // get only the image set in getGroupView. Child maps are bound by their "Sub Item" key
	        // into the grp_child view.
	        SimpleExpandableListAdapter expListAdapter = new SimpleExpandableListAdapter(
	                this,
	                createGroupList(), // groupData describes the first-level
	                                    // entries

	                R.layout.map_group, // Layout for the first-level entries
	                                    // (groups)
	                new String[] {}, // Key in the groupData maps to display
	                new int[] {},
	                createChildList(), // childData describes second-level
	                                    // entries
	                R.layout.map_child, // Layout for second-level entries
	                                    // (children)
	                new String[] { "Sub Item" }, // Keys in childData maps to
	                                                // display
	                new int[] { R.id.grp_child } ) 
	                {
	                    
	                            // Lets the base adapter build or reuse the child row, then sets
	                            // the small font on its text. If either step throws, null is
	                            // returned for the row.
	                            @Override
	                            public View getChildView(int groupPosition,int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
	                              View v=null;
	                              try {
	                                v = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);

	                                TextView tv=(TextView) v.findViewById(R.id.grp_child);
	                                tv.setTypeface(MainActivity.fontSmall);
	                              } catch (Exception e) {
	                                v = null;
	                              }
	                              return v;
	                            }
	                    
	                      @Override
	                      public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	                         View v=null;
	                         try {
	                          // The row's image background comes from drawableList at the same
	                          // position, so group i shows outlet i's image.
	                          v = super.getGroupView(groupPosition, isExpanded, convertView, parent);
	                          ImageView iv=(ImageView) v.findViewById(R.id.imageView1);
	                          
	                          iv.setBackgroundDrawable(drawableList[groupPosition]);
	                          
	                            } catch (Exception e) {
	                              v = null;
	                        }
	                          return v;
	            
	                       }
	                    };
	                setListAdapter(expListAdapter);
		}catch(Exception e){
			Log.e(this.getClass().getName(), e.getMessage(), e);
		}
				
		
	}

	/**
	 * Builds eight group maps, one per category entry. The count of 8 must not exceed the length
	 * of category, drawableList or descriptionList, each of which holds 8.
	 */
	private List createGroupList() {

		ArrayList result = new ArrayList();

		for (int i = 0; i < 8; ++i) {

			HashMap<String, String> m = new HashMap<String, String>();

			m.put("Outlet Name", category[i]);

			result.add(m);

		}

		return result;
	}

	/**
	 * Builds one list per outlet, each with exactly one child map whose "Sub Item" value is
	 * descriptionList[i]; the inner loop runs only for n = 0.
	 */
	private List createChildList() {

		ArrayList result = new ArrayList();

		for (int i = 0; i < 8; ++i) {

			ArrayList secList = new ArrayList();

			for (int n = 0; n < 1; n++) {

				HashMap child = new HashMap();
				child.put("Sub Item", descriptionList[i]);
				secList.add(child);

			}

			result.add(secList);

		}

		return result;
	}

    /**
     * Calling super is needed because ExpandableListActivity's own onContentChanged looks up the
     * list view that setContentView has just installed; skipping it would leave the list unbound.
     */
    public void onContentChanged() {
      System.out.println("onContentChanged");
      super.onContentChanged();
    }

    /**
     * Returning true marks the child click as handled; its only effect is a console line with the
     * group and child positions.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
      /** Testing which Child Item Clicked:
       * */
      System.out.println("Inside onChildClick at groupPosition = " + groupPosition +" Child clicked at position " + childPosition);

      return true;
    }

    /**
     * Replaces the group-expand callback with a log line giving the expanded position.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
      /** When Any Group Gets Expanded, this method is fired, groupPosition tells
       * position of the Group being Expanded */
      try{
      Log.i(this.getClass().getName(), "Group expanding Listener => groupPosition = " + groupPosition);
      }catch(Exception e){
    	  Log.e(this.getClass().getName(), e.getMessage(), e);
      }
    }
    
    /**
     * Opens the map screen, which reads the descriptions this activity has just filled.
     */
    public void map(View v){

		startActivity(new Intent("android.intent.action.MAPSACTIVITY"));	    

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
	
	/**
	 * Same menu handling as the other screens: contact always opens, update needs an active
	 * network, and false is returned for each item.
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
	    * True when any active network info exists, connected or not.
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
