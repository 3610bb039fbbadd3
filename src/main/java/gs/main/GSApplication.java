package gs.main;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import gs.utility.DownloadImageAsyncTask;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 
 * Keeps the application context and removes the files left behind by an
 * older version of the application.
 * 
 */

public class GSApplication extends Application {

	/**
	 * Set in onCreate. getAppContext and cleanAllFiles depend on it, so they must not run before
	 * the application is created.
	 */
	private static Context context;

	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		String[] imagesList = getFilesDir().list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.startsWith(DownloadImageAsyncTask.BASEPATH);
			}
		});

		// No file starting with "images" means the stored files come from an
		// older version of the app, so every file in the app directory is deleted.
		if (imagesList == null || imagesList.length == 0) {			
			Log.i("App init", "Encountered an older version of this app. Deleting any files in the app directory");
			for (File file : getFilesDir().listFiles()) {
				if (file.exists()) {
					file.delete();
				}
			}
			Log.i("App init", "Any old files have been deleted");
		}
	}

	/**
	 * Removes every entry, including the files starting with "images". Until those are written
	 * again, the next start also runs the old-version cleanup.
	 */
	public static void cleanAllFiles() {
		Log.i("App update", "Cleaning all files");
		for (File file : context.getFilesDir().listFiles()) {
			if (file.exists()) {
				file.delete();
			}
		}
	}

	public static Context getAppContext() {
		return context;
	}
}
