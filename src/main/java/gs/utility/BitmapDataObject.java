/*
 * Wraps an image as PNG bytes in a Serializable object so it can be written to a file with
 * ObjectOutputStream. The bytes can come from a drawable resource or from an HTTP download, and
 * both routes re-encode through getByteArrayFromBitmap.
 */
package gs.utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDataObject implements Serializable {

	private static final long serialVersionUID = 111696345129311948L;
	/**
	 * Stays null after the no-arg constructor until downloadImage assigns it.
	 */
	public byte[] imageByteArray;

	public BitmapDataObject() {
	}

	public BitmapDataObject(Resources resources, int resId) {
		Bitmap image = BitmapFactory.decodeResource(resources, resId);
		imageByteArray = getByteArrayFromBitmap(image);
	}

	/**
	 * Blocking network call, so it must run off the main thread. Throws IOException when the URL
	 * or the connection fails, or when the content is not an image.
	 */
	public static BitmapDataObject downloadImage(String imageURL) throws IOException {

		BitmapDataObject output = new BitmapDataObject();

		URL urlImage = new URL(imageURL);
		HttpURLConnection urlConnection = (HttpURLConnection) urlImage.openConnection();

		try {
			InputStream imageInputStream = new BufferedInputStream(urlConnection.getInputStream());
			// decodeStream returns null for data that is not an image. That case is turned into an
			// IOException so callers take their fallback path.
			Bitmap imageBitmap = BitmapFactory.decodeStream(imageInputStream);
			if (imageBitmap == null)
				throw new IOException("Not an image: " + imageURL);
			byte[] imageByteArray = getByteArrayFromBitmap(imageBitmap);

			output.imageByteArray = imageByteArray;
		} finally {
			// Runs after both success and failure, so the connection is released even when
			// decoding throws.
			urlConnection.disconnect();
		}
		return output;
	}

	private static byte[] getByteArrayFromBitmap(Bitmap fromImage) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect. A downloaded JPEG is stored
		// re-encoded as PNG.
		fromImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}
