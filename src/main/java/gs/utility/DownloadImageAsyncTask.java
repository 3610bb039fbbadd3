/*
 * Loads the image for one GraphicObject off the main thread. It tries the cache file "images_"
 * plus the object's key first. On a miss it downloads when connected and caches the result;
 * otherwise it uses the launcher icon. The result is handed to the object on the main thread
 * through setImageObject. A static counter shared by all tasks tracks how many have started but
 * not yet finished.
 */
package gs.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import gs.main.GSApplication;
import gs.main.R;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadImageAsyncTask extends AsyncTask<String, Void, BitmapDataObject> {

	public static final String BASEPATH = "images";

	private GraphicObject graphicObject;
	/**
	 * Incremented in onPreExecute and decremented in onPostExecute or onCancelled, so zero means
	 * no image load is pending.
	 */
	private static AtomicLong asyncTaskCounter = new AtomicLong(0);

	public static AtomicLong getAsyncTaskCounter() {
		return asyncTaskCounter;
	}

	public DownloadImageAsyncTask(Context activity, GraphicObject object) {
		this.graphicObject = object;
	}

	@Override
	protected void onPreExecute() {
		asyncTaskCounter.incrementAndGet();
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		// AsyncTask calls this instead of onPostExecute for a cancelled task, so each started task
		// decrements the counter exactly once.
		asyncTaskCounter.decrementAndGet();
	}

	@Override
	protected BitmapDataObject doInBackground(String... input) {
		BitmapDataObject output = null;

		// first check if is available in the cache
		Object object = FilesUtils.readObjectFromMemory(BASEPATH + FilesUtils.SEPARATOR + graphicObject.getKey());
		// The cached object is cast without a check, so the file must hold a BitmapDataObject.
		if (object != null) {
			output = (BitmapDataObject) object;
		} else {
			Log.w("IMAGE_DOWNLOAD", "IMAGE [" + BASEPATH + FilesUtils.SEPARATOR + graphicObject.getKey()	+ "] NOT FOUND IN CACHE");

			// if is not available in cache and it is connected, try to download
			// it
			if (DataRetriever.isConnected(GSApplication.getAppContext())) {
				// Only a successful download is cached; the fallback icon is not, so a later task
				// for the same key tries again.
				try {
					// Only the first URL argument is used. Blocking here is fine because
					// doInBackground runs on a worker thread.
					output = BitmapDataObject.downloadImage(input[0]);
					// and store it in cache
					FilesUtils.writeObjectToMemory(BASEPATH + FilesUtils.SEPARATOR + graphicObject.getKey(), output);
				} catch (IOException e) {
					Log.w("IMAGE_DOWNLOAD", "Image [" + graphicObject.getKey() + " ] could not be downloaded. Using default image.", e);
					// if an error occurs, use default image
					output = new BitmapDataObject(GSApplication.getAppContext().getResources(), R.drawable.ic_launcher);
				}
			} else {
				// else use default image
				Log.w("IMAGE_DOWNLOAD", "Image [" + graphicObject.getKey() + " ] was not previously saved and the device is not currently connected to the internet. Using default image");
				// The fallback is the ic_launcher drawable converted to PNG bytes.
				output = new BitmapDataObject(GSApplication.getAppContext().getResources(), R.drawable.ic_launcher);
			}
		}
		// Every path that returns normally has set a non-null value, so setImageObject never
		// receives null.
		return output;
	}

	@Override
	protected void onPostExecute(BitmapDataObject output) {
		// Runs on the main thread, so setImageObject needs no synchronization with the UI.
		asyncTaskCounter.decrementAndGet();
		graphicObject.setImageObject(output);
	}

}
