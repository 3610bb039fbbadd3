/*
 * Supplies the JSON text for the issue, chefs and offers data. It reads a String previously
 * serialized into an app-private file; when that file is missing and the device is offline, it
 * uses a bundled raw resource and saves the result. isConnected is also used by
 * DownloadImageAsyncTask to decide whether to download images.
 */
package gs.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import gs.main.R;
import gs.special_offers.OfferObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataRetriever {

	private static final String TAG = "DataRetriever";
	private static final String PRODUCTS_FILENAME = "offer_file";
	private static final String ISSUE_FILENAME = "issue_file";
	private static final String CHEFS_FILENAME = "chefs_file";	
	
	/**
	 * Private so the static-only class cannot be instantiated.
	 */
	private DataRetriever(){
	}
	
	public static String retrieveIssueFile(Context activity) {
		return retrieveFile(activity, ISSUE_FILENAME, activity.getString(R.string.issue_file_url), R.raw.issue);
	}	
	
	public static String retrieveChefsFile(Context activity) {
		return retrieveFile(activity, CHEFS_FILENAME, activity.getString(R.string.chefs_file_url), R.raw.chefs);
	}	
	
	public static List<OfferObject> retrieveOffers(Context activity) {
		List<OfferObject> offers = new ArrayList<OfferObject>();
		
		retrieveFile(activity, PRODUCTS_FILENAME, activity.getString(R.string.products_file_url), R.raw.products);

		return offers;
	}
	
	//Retrieve a file from saved memory. If not found and offline, load it from the raw resource
	public static String retrieveFile(Context context, String filename, String urlString, int backupResourceId) {
		// The cast assumes the file was written by writeStringToFile; the result is null when the
		// file is absent or cannot be read.
		String jsonString = (String) readStringFromFile(context, filename);
		if (jsonString == null) {
			if (!isConnected(context)) {
				// Offline fallback: the raw resource is parsed and re-serialized with toString, so
				// the stored text is compact JSON rather than the resource's exact text.
				InputStream backupIS = context.getResources().openRawResource(backupResourceId);
				JSONObject jsonObject = DataRetriever.getJSONFromIS(backupIS);
				jsonString = jsonObject.toString();
			}
			// Saving the result lets later calls read it from the file instead of reaching this
			// branch again.
			writeStringToFile(context, filename, jsonString);
		}
		return jsonString;
	}	

	public static JSONObject getJSONFromIS(InputStream jsonInputStream) {

		String json = null;
	 
		try {
			// ISO-8859-1 maps each byte to one char; the 8 is the reader's buffer size in chars.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					jsonInputStream, "ISO-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks and the lines are joined directly. Valid JSON cannot
				// hold a raw newline inside a string, so parsing is unaffected.
				sb.append(line);
			}
			json = sb.toString();
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString(), e);
			// A read failure returns null, and the finally block still closes the stream.
			return null;
		} finally {
			try {
				jsonInputStream.close();
			} catch (IOException e) {
				// ignored
			}
		}
	 
		// try parse the string to a JSON object
		JSONObject jObj = null;
		// A parse failure is logged and null is returned instead of throwing.
		try {
			jObj = new JSONObject(json);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString(), e);
		}
	 
		// return JSON Object
		return jObj;
	 
	}

	/**
	 * Returns whatever object the file holds. It returns null when the file does not exist or any
	 * exception occurs, such as corrupt data or a class that cannot be found.
	 */
	private static Object readStringFromFile(Context context,
			String filename) {
		Object output = null;
		ObjectInputStream is = null;
		FileInputStream fis = null;
		try {
			File file = context.getFileStreamPath(filename);
			if (file.exists()) {
				fis = context.openFileInput(filename);
				is = new ObjectInputStream(fis);
				output = is.readObject();
				is.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "Error loading a saved object file " + e.getMessage(), e);
			output = null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
		return output;
	}
	
	public static void writeStringToFile(Context context, String fileName, String string) {
		FileOutputStream fos = null;

		try {
			// MODE_PRIVATE replaces any earlier contents, and the file is readable only by this
			// app.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			// The String is stored in Java serialized form, so the file must be read back with
			// ObjectInputStream, not as plain text.
			os.writeObject(string);
			os.close();
		} catch (Exception e) {
			Log.e(TAG, "Error save an object file " + e.getMessage(), e);
			// On success os.close has already closed fos, so fos is closed here only on the
			// failure path.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException closeException) {
					Log.w(TAG, "Problem closing output stream"	+ e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * Checks Wi-Fi first and falls back to mobile only when Wi-Fi info exists but is not
	 * connected. For example, Wi-Fi off and mobile on gives true. A null ConnectivityManager, or
	 * null Wi-Fi info, gives false.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = null;
			
		if(cm != null){
			netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		}
			
		if(netInfo != null){
			if (!netInfo.isConnected()){
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			}
		}
		
		boolean isConnected = false;
		if (netInfo != null){
			isConnected = netInfo.isConnected();
		}
		return isConnected;
	}
	
}
