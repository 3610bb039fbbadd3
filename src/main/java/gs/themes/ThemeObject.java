/*
 * Serializable theme with a name, content strings, products and an image URL, which acts as a
 * GraphicObject so a DownloadImageAsyncTask can fill in its image. Each constructor starts a
 * background image load, and getImage starts another if no image has arrived yet. The image bytes
 * are transient, so a deserialized theme has no image until getImage triggers a new load. The
 * returned Bitmap is decoded from those bytes.
 */
package gs.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import gs.main.GSApplication;
import gs.product.ProductObject;
import gs.utility.BitmapDataObject;
import gs.utility.DownloadImageAsyncTask;
import gs.utility.FilesUtils;
import gs.utility.GraphicObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeObject implements Serializable, GraphicObject{
	
	private static final long serialVersionUID = 7273891163519485951L;
	private String name;
	private ArrayList<String> contentList;
	private ArrayList<ProductObject> productList = new ArrayList<ProductObject>();
	private String imageUrl;
	/**
	 * Not serialized; it stays null until the task's onPostExecute calls setImageObject.
	 */
	private transient BitmapDataObject imageObject;
	
	public ThemeObject() {
		// No Context is passed in, so the application context is used. Name and imageUrl have not
		// been assigned when this runs.
		retrieveThemeImage(GSApplication.getAppContext(), name, imageUrl);
	}

	public ThemeObject(Context context, String name, ArrayList<String> contentList, String imageUrl, ArrayList<ProductObject> productList) {
		super();
		this.name = name;
		this.contentList = contentList;
		this.productList = productList;
		this.imageUrl = imageUrl;
		retrieveThemeImage(context, name, imageUrl);
	}

	/**
	 * Because imageObject stays null until a task finishes, each call made before then starts a
	 * further task.
	 */
	private void retrieveThemeImage(Context context, String name, String imageUrl) {
		if (imageObject == null) {
			DownloadImageAsyncTask downloadImage = new DownloadImageAsyncTask(context, this);
			downloadImage.execute(imageUrl);
		}
	}	
	
	@Override
	public String getKey() {
		// For a theme named "Summer" this gives "theme_Summer", and the task caches its image as
		// "images_theme_Summer". Themes with the same name therefore share one cached image.
		return "theme" + FilesUtils.SEPARATOR + getName();
	}
	
	public ArrayList<String> getContentList() {
		return contentList;
	}
	public void setContentList(ArrayList<String> contentList) {
		this.contentList = contentList;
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
		retrieveThemeImage(GSApplication.getAppContext(), name, imageUrl);
		// Returns null while the load is pending; otherwise it decodes the stored PNG bytes into a
		// new Bitmap on every call.
		return imageObject == null ? null : BitmapFactory.decodeByteArray(imageObject.imageByteArray, 0, imageObject.imageByteArray.length);
	}
	@Override
	public void setImageObject(BitmapDataObject object) {
		// Called on the main thread from DownloadImageAsyncTask.onPostExecute.
		this.imageObject = object;
	}

	public ArrayList<ProductObject> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<ProductObject> productList) {
		this.productList = productList;
	}	
		
}
