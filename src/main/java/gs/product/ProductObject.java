/*
 * Models a product with an id, old and new prices, a description and an image URL, and starts an
 * asynchronous image download as soon as it is constructed. The image bytes are held in a
 * transient field set through setImageObject, so after deserialization getImage returns null until
 * they are set again. constructProductsArray turns a collection of these into the plain Products
 * rows that the adapters display. Equality and hashing use the id, the description and both
 * prices, leaving out the URL and the image.
 */
package gs.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import gs.utility.BitmapDataObject;
import gs.utility.DownloadImageAsyncTask;
import gs.utility.GraphicObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductObject implements Serializable, GraphicObject {
	

	private static final long serialVersionUID = -1973482803782773217L;
	
	/**
	 * Keeps the collection's iteration order. An empty collection gives an empty array, and a
	 * product whose image is not yet held gets a null icon.
	 */
	public static Products[] constructProductsArray(Collection<ProductObject> prodList) {
	
		List<Products> product_data = new ArrayList<Products>();
		for (ProductObject prodObject : prodList) {
			product_data.add(new Products(prodObject.getOldPrice(), prodObject.getNewPrice(), prodObject.getImage(), prodObject.getDescription()));
		}
		return product_data.toArray(new Products[product_data.size()]);
		
	}
	
	private transient BitmapDataObject imageObject;
	private int id;
	private double oldPrice;
	private double newPrice;
	private String description;
	private String imageUrl;
	
	public ProductObject(	Context context, 
							int id, 
							double oldPrice, 
							double newPrice, 
							String imageUrl, 
							String description ) {
		
		this.id = id;
		this.oldPrice = oldPrice;
		this.newPrice = newPrice;
		this.description = description;
		this.imageUrl = imageUrl;
		
		// The download runs asynchronously, so the image is normally absent right after
		// construction.
		new DownloadImageAsyncTask(context, this).execute(imageUrl);
		
	}

	@Override
	public String getKey() {
		// For example, id 42 gives the key "product_42".
		return "product_"+getId();
	}
	
	public int getId() {
		
		return id;
	}

	public void setId(int id) {
		
		this.id = id;
	}

	public double getOldPrice() {
		
		return oldPrice;
	}

	public void setOldPrice(double oldPrice) {
		
		this.oldPrice = oldPrice;
	}

	public double getNewPrice() {
		
		return newPrice;
	}

	public void setNewPrice(double newPrice) {
		
		this.newPrice = newPrice;
	}

	public String getImageUrl() {
		
		return imageUrl;
		
	}

	public Bitmap getImage() {
		
		if ( imageObject == null ) {
			
			return null;
			
		} else {
			
			Bitmap bitmap = BitmapFactory.decodeByteArray( imageObject.imageByteArray, 0, imageObject.imageByteArray.length );

			// Decodes the stored bytes afresh on every call and scales the result to 100 by 100
			// pixels without filtering, regardless of the original aspect ratio.
			return Bitmap.createScaledBitmap( bitmap, 100, 100, false );
			
		}
		
	}
	
	@Override
	public void setImageObject( BitmapDataObject bitmap ) {
		
		this.imageObject = bitmap;
		
	}

	public String getDescription() {
		
		return description;
	}

	public void setDescription(String description) {
		
		this.description = description;
	}

	@Override
	public int hashCode() {
		
		final int prime = 31;
		int result = 1;
		
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		
		result = prime * result + id;
		long temp;
		temp = Double.doubleToLongBits(newPrice);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(oldPrice);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		
		return result;
		
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			
			return true;
			
		}
		
		if (obj == null) {
			
			return false;
		
		}
		
		if (!(obj instanceof ProductObject)) {
			
			return false;
		
		}
		
		ProductObject other = (ProductObject) obj;
		if (description == null) {
			
			if (other.description != null) {
			
				return false;
			
			}
			
		} else if (!description.equals(other.description)) {
			
			return false;
		
		}
		
		if (id != other.id) {
			
			return false;
		
		}
		
		// Comparing raw bits makes NaN equal to NaN and treats 0.0 and -0.0 as different, which
		// matches the bits hashed in hashCode.
		if (Double.doubleToLongBits(newPrice) != Double
				.doubleToLongBits(other.newPrice)) {
		
			return false;
		
		}
		
		if (Double.doubleToLongBits(oldPrice) != Double
				.doubleToLongBits(other.oldPrice)) {
		
			return false;
		
		}
		
		return true;
		
	}

}
