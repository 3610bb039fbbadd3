/*
 * Models a recipe with a name, a serving count, ingredient, method and product lists, a chef and
 * an image URL, and fetches the image asynchronously. The image and the chef are transient. chefId
 * is serialized, so getChef can look the chef up again through IssueHandler after deserialization.
 * getImage starts a new download whenever no image bytes are held, so early calls return null
 * until setImageObject supplies them.
 */
package gs.recipes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import gs.main.GSApplication;
import gs.product.ProductObject;
import gs.utility.BitmapDataObject;
import gs.utility.ChefObject;
import gs.utility.DownloadImageAsyncTask;
import gs.utility.GraphicObject;
import gs.utility.IssueHandler;

import java.io.Serializable;
import java.util.ArrayList;

public class RecipeObject implements Serializable, GraphicObject {

	private static final long serialVersionUID = 6195972680475614169L;
	
	private transient BitmapDataObject 			imageObject;
	private int 								serves;
	private String								recipeName;
	private int									chefId;
	private transient ChefObject				chef;
	private String 								imageUrl;
	private ArrayList<String> 					methodList;
	private ArrayList<String> 					ingrList;
	private ArrayList<ProductObject> 			prodList;
	
	/**
	 * Leaves every field unset, so chefId stays 0 and the lists stay null until the setters run.
	 */
	public RecipeObject() {
		
		super();
		
	}

	public RecipeObject(	Context context,
							String	recipeName,
							int		serves, 
							String 	imageUrl, 
							ArrayList<String> ingrList, 
							ArrayList<ProductObject> prodList, 
							ArrayList<String> methodList, 
							ChefObject chef ) {
	
		this.recipeName = recipeName;
		this.serves = serves;
		this.ingrList = ingrList;
		this.methodList = methodList;
		this.prodList = prodList;
		// chef must not be null, because its id is read here.
		this.chefId = chef.getId();
		this.chef = chef;
		
		this.imageUrl = imageUrl;
		
		// Starts the download right away, and getImage also retries through retrieveImage while
		// the image is still missing.
		new DownloadImageAsyncTask(context, this).execute(imageUrl);
		
	}
	
	private void retrieveImage(Context context, String name, String imageUrl) {
	
		// A download starts only when no image bytes are held yet.
		if (imageObject == null) {
		
			new DownloadImageAsyncTask(context, this).execute(imageUrl);
		
		}
		
	}
	
	@Override
	public String getKey() {
		// Keys on the name, so "Pasta" gives "recipe_Pasta" and two recipes with the same name
		// share a key.
		return "recipe_"+getRecipeName();
	}

	public String getRecipeName() {
		return recipeName;
	}
	
	public void setRecipeName(String recipeName){
		this.recipeName = recipeName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Bitmap getImage() {
		
		retrieveImage(GSApplication.getAppContext(), recipeName, imageUrl);
		if (imageObject == null) {
			
			return null;
			
		} else {
		
			// Unlike ProductObject, the bitmap is returned at its decoded size, without scaling.
			return BitmapFactory.decodeByteArray(imageObject.imageByteArray, 0, imageObject.imageByteArray.length);
			
		}
		
	}

	public int getServes(){
		return serves;
	}
	
	public void setServes(int serves){
		this.serves = serves;
	}

	@Override
	public void setImageObject(BitmapDataObject imageObject) {
		this.imageObject = imageObject;
	}

	public ArrayList<String> getIngrList() {
		return ingrList;
	}

	public void setIngrList(ArrayList<String> ingrList) {
		this.ingrList = ingrList;
	}
	
	public ArrayList<ProductObject> getProdList() {
		return prodList;
	}

	public void setProdList(ArrayList<ProductObject> prodList) {
		this.prodList = prodList;
	}
	
	public ArrayList<String> getMethodList() {
		return methodList;
	}

	public void setMethodList(ArrayList<String> methodList){
		this.methodList = methodList;
	}

	public ChefObject getChef() {
		
		if (chef == null) {
			
			// Lazily reloads the chef from the stored id, which is the path taken after
			// deserialization has left chef null.
			chef = IssueHandler.getChef(chefId);
			
		}
		return chef;
	}

	public void setChef(ChefObject chef) {
		this.chefId = chef.getId();
		this.chef = chef;
	}

}
