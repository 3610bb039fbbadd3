/*
 * Plain mutable row model for the product adapters, holding the prices, icon and description
 * exactly as they are displayed.
 */
package gs.product;

import android.graphics.Bitmap;

public class Products {
	
	public double	oldPrice;
	public double	newPrice;
	public Bitmap 	icon;
	public String 	description;
	
	public Products() {
		
		super();
		
	}
	
	public Products(double oldPrice, double newPrice, Bitmap icon, String description){
	
		super();
	
		this.oldPrice = oldPrice;
		this.newPrice = newPrice;
		this.icon = icon;
		this.description = description;
	
	}
	
}
