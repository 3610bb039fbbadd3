/*
 * Serializable PDF entry holding a date, a link and a cover image URL; creating one starts its
 * image download immediately. Only the three strings are serialized, so a restored object has
 * neither image nor task until setImageObject supplies bytes.
 */
package gs.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import gs.main.GSApplication;

import java.io.Serializable;

/**
 * Object for PDF.
 *
 */
public class PDFObject implements Serializable, GraphicObject {

    /**
	 * ID of this object for serialization
	 */
	private static final long serialVersionUID = -7514217556440179749L;
	private String date;
    private String link;
	private String imageUrl;
	private transient BitmapDataObject imageObject;
	private transient AsyncTask<String, Void, BitmapDataObject> downloadTask;


	public PDFObject(String date, String link, String url) {
        super();
        this.date = date;
        this.link = link;
        this.imageUrl = url;

        this.downloadTask = new DownloadImageAsyncTask(GSApplication.getAppContext(), this).execute(url);

    }

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

    public String getImageUrl() {
        return imageUrl;
    }

	@Override
	public void setImageObject(BitmapDataObject bitmap) {
		this.imageObject = bitmap;
	}

	/**
	 * Waits on the download task when no image is stored yet, then decodes the stored bytes on
	 * each call. On a restored object downloadTask is null, so the failed get is swallowed and
	 * null is returned.
	 */
	public Bitmap getImage() {
		Bitmap bitmap;

		if (imageObject == null) {
			try {
				imageObject = downloadTask.get();
			}
			catch(Exception e) {
				// Nothing
			}
		}

		if (imageObject == null) {
			return null;
		}
		else {
			bitmap = BitmapFactory.decodeByteArray(imageObject.imageByteArray, 0, imageObject.imageByteArray.length);
		}

		return bitmap;
	}



	@Override
	public String getKey() {
		// The key depends only on the date, so two PDFs with the same date share it.
		return "pdf_" + this.getDate();
	}

}
