/*
 * Serializable chef entry with an id, a name and an image URL that acts as a GraphicObject. The
 * constructor at once starts a DownloadImageAsyncTask, which later fills the transient image
 * through setImageObject. getImage returns null until that happens and, unlike ThemeObject, never
 * starts another load.
 */
package gs.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

public class ChefObject implements Serializable, GraphicObject {

	private static final long serialVersionUID = 3138570211203764754L;
	private int id;
	private String name;
	private String imageUrl;
	/**
	 * Not serialized, so a chef read back from a file has no image and getImage returns null.
	 */
	private transient BitmapDataObject imageObject;
	
	
	public ChefObject(Context context, int id, String name, String imageUrl) {
		super();
		this.name = name;
		this.id = id;
		this.imageUrl = imageUrl;
		
		// AsyncTask.execute must be called on the main thread, so this constructor must be too.
		DownloadImageAsyncTask downloadImage = new DownloadImageAsyncTask(context, this);
		downloadImage.execute(imageUrl);
	}

	@Override
	public String getKey() {
		// A chef with id 7 gives "chef_7", so the cached file is "images_chef_7".
		return "chef" + FilesUtils.SEPARATOR + getId();
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	
	public Bitmap getImage() {
		return imageObject == null ? null : BitmapFactory.decodeByteArray(imageObject.imageByteArray, 0, imageObject.imageByteArray.length);
	}
	
	@Override
	public void setImageObject(BitmapDataObject object) {
		this.imageObject = object;
	}
	
	
	
	
}
