package gs.utility;

/**
 * Represents an object that has an Image
 *
 */
public interface GraphicObject {
	
	/**
	 * Return a unique key
	 */
	String getKey();

	/**
	 * Set the image for the objects implementing this interface
	 */
	void setImageObject(BitmapDataObject object);
	
}
