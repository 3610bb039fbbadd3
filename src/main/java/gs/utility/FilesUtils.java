/*
 * Writes and reads single serialized objects in app-private files through the application context.
 * Errors are logged, not thrown, so a failed read simply returns null and a failed write leaves
 * the caller unaware.
 */
package gs.utility;

import android.content.Context;
import android.util.Log;

import gs.main.GSApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FilesUtils {

	/**
	 * Joins key parts into file names, for example "images" + '_' + "chef_7" gives
	 * "images_chef_7".
	 */
	public static final char SEPARATOR = '_';

	public static void writeObjectToMemory(String fileName, Object whatToWrite) {

		FileOutputStream fos = null;
		ObjectOutputStream os = null;

		try {
			// MODE_PRIVATE overwrites any existing file of the same name.
			fos = GSApplication.getAppContext().openFileOutput(fileName, Context.MODE_PRIVATE);
			os = new ObjectOutputStream(fos);
			// A non-Serializable object throws NotSerializableException here, which is caught and
			// logged below.
			os.writeObject(whatToWrite);
			os.close();
		} catch (Exception e) {
			Log.e("FILES", "Error save an object file " + e.getMessage(), e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// ignored
				}
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						// ignored
					}
				}
			}
		}
	}

	//Open a file and retrieve an object
	public static Object readObjectFromMemory(String fileName) {
		Object output = null;

		ObjectInputStream is = null;
		FileInputStream fis = null;
		try {
			File file = GSApplication.getAppContext().getFileStreamPath(fileName);
			// A missing file is the normal cache miss and returns null without logging.
			if (file.exists()) {
				fis = GSApplication.getAppContext().openFileInput(fileName);
				is = new ObjectInputStream(fis);
				output = is.readObject();
				is.close();
			}
		} catch (Exception e) {
			// Corrupt data or a changed class version ends up here and also yields null.
			Log.e("FILES", "Error loading a saved object file " + e.getMessage(), e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					// ignored
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						// ignored
					}
				}
			}
		}
		return output;
	}
}
