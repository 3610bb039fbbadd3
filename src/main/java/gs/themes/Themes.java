package gs.themes;

import android.graphics.Bitmap;

/**
 * Plain holder for one icon. The empty constructor leaves it null.
 */
public class Themes {
	
	public Bitmap icon;
	
	public Themes() {
		
	}
	
	public Themes(Bitmap icon) {
		this.icon = icon;
	}
	
}
