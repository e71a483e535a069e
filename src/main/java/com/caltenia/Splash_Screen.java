package com.caltenia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gcm.GCMRegistrar;
import com.caltenia.fragment.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Screen extends Activity {


	// Progress Dialog
	private ProgressDialog pDialog;
	private final int SPLASH_DISPLAY_LENGTH = 1000;

	int lang ;

	public static final int MEDIA_TYPE_IMAGE = 1;
	int successTextMenu = 0;
	int successMainMenu = 0;
	int successLoadImage = 0;

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	ArrayList<HashMap<String, String>> productsList;

	// url to get all products list
	private  static String url_all_products="";
	public static final ArrayList<String> icons = new ArrayList<String>();


	// products JSONArray
	JSONArray products = null;
	JSONArray CATcolor = null;

	ConnectionDetector cd;
	Button h1, h2, h3, h4, adv, test, MangCv,companyMng;
	ImageView test1;


	private static final String color_value = "color";

	public static final ArrayList<String> color = new ArrayList<String>();
	public static final ArrayList<String> back_color = new ArrayList<String>();
	public static final ArrayList<String> ic_color = new ArrayList<String>();
	public static final ArrayList<String> homeimage = new ArrayList<String>();

	public static final ArrayList<String> url = new ArrayList<String>();
	public static final ArrayList<String> ID = new ArrayList<String>();
	public static final ArrayList<String> cat = new ArrayList<String>();

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_ic_color = "ic_color";
	private static final String TAG_back_color = "back_color";

	private static final String TAG_color_Array = "textColors";
	private static final String TAG_imgs = "products";
	private static final String TAG_icon = "icon";
	private static final String TAG_name = "name";
	private static final String TAG_ID = "pid";
	private static final String TAG_home_image= "home_url";

	private static final String TAG_PRODUCTS = "products";

	String Name, Email, info;
	String icon, link, picturePath;

	public static class Config {
		public static final boolean DEVELOPER_MODE = false;
		public static final String IMAGE_DIRECTORY_NAME = "yes";
	}



	/**
	 * pic refers to the same list object as icons, so its size is the number of product icons
	 * loaded.
	 */
	ArrayList<String> pic = icons;
	Links links = new Links();
	final String url_all_background = links.background;
	final String Colors_url = links.Colors_url;
	/**
	 * This uses the same link as url_all_background, so the home images come from the background
	 * endpoint.
	 */
	final String url_all_home_image = links.background;
	int x=0;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash_screen);


		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		// These lists are static and outlive the activity, so they are emptied before reloading to
		// stop a second launch from appending duplicates.
		cat.clear();
		ID.clear();
		url.clear();
		icons.clear();
		ic_color.clear();
		color.clear();
		back_color.clear();
		homeimage.clear();
		getActionBar().hide();
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		
		cd = new ConnectionDetector(getApplicationContext());
		// Without a connection only No_intrenet is started. No loader task runs and this activity
		// is not finished.
		if (!cd.isConnectingToInternet()) {
			Intent intent = new Intent(this, No_intrenet.class);
			startActivity(intent);

		} else {

			// This is set before the first task starts because MainMenu reads the static field on
			// a background thread.
			url_all_products =links.url_all_categories;
			gcm();

			// Loading is chained. MainMenuColors starts MainMenu when it finishes, MainMenu starts
			// loadImage, and loadImage opens MainActivity. Each step runs only after the previous
			// one is done.
			new MainMenuColors().execute();

		}



	}






	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class MainMenu extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Splash_Screen.this);
			
			pDialog.setMessage(getResources().getString(R.string.wait));

			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
		
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// The value is kept in a field, but only a value of 1 fills the lists.
				successMainMenu = json.getInt(TAG_SUCCESS);


				if (successMainMenu== 1) {
					// products found Getting Array of Products
					products = json.getJSONArray(TAG_PRODUCTS);
					// looping through All Products
					for (int i = 0; i < products.length(); i++) {
						// icons, cat, ic_color and ID are filled in step, so one index names the
						// same product in all four. All four getString calls come before any add.
						// A missing key therefore skips that product in every list and ends the
						// loop, and the earlier entries stay.
						JSONObject c = products.getJSONObject(i);

						// Storing each json item in variable
						 icon = c.getString(TAG_icon);
						String catName  = c.getString(TAG_name);
						String  icon_color  = c.getString(TAG_ic_color);
						String  id  = c.getString(TAG_ID);
						icons.add(icon );
						cat.add(catName);
						ic_color.add(icon_color );
						ID.add(id);

						Log.d("link", cat.toString());

						Log.d("aaaaa", icons.toString());

					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so this Runnable runs at once.
				public void run() {

					new loadImage().execute();


				}
			});

		}

	}



	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class MainMenuColors extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Splash_Screen.this);
			
			pDialog.setMessage(getResources().getString(R.string.wait));

			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
		
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(Colors_url, "GET", params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found Getting Array of Products
					CATcolor = json.getJSONArray(TAG_color_Array);

					// looping through All Products
					for (int i = 0; i < CATcolor.length(); i++) {
						// color and back_color grow in step, one entry per element of textColors.
						JSONObject c = CATcolor.getJSONObject(i);

						// Storing each json item in variable
						String textColor = c.getString(color_value);
						String backColor = c.getString(TAG_back_color);


						color.add(textColor);
						back_color.add(backColor);
						Log.d("color", color.toString());

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// MainMenu is started only after the colors are stored, so the color lists are filled
			// before the products load.
			new MainMenu().execute();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {



				}
			});

		}

	}



	/**
	 * These are keys for intent extras.
	 */
	public static class Extra {
		public static final String FRAGMENT_INDEX = "com.nostra13.example.universalimageloader.FRAGMENT_INDEX";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}

	String regId;
	/**
	 * An empty registration id means the device has no GCM registration yet. A non-empty id that
	 * the server does not know is sent again on a background thread.
	 */
	public void gcm()
	{  
		GCMRegistrar.checkDevice(this);  
		GCMRegistrar.checkManifest(this);   
		regId = GCMRegistrar.getRegistrationId(this); 

		if (regId.equals("")) 
		{ 
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

			} 
		
		else
		{  
			if (GCMRegistrar.isRegisteredOnServer(this)) 
			{
												
				// Skips registration.
				
				} 

			else 
			{  
				// Try to register again, but not in the UI thread.  
				final Context context = this; 
				mRegisterTask = new AsyncTask<Void, Void, Void>() 
				{   
					@Override   
					protected Void doInBackground(Void... params) 
					{   
						ServerUtilities.register(context, "demo_user", "user@mail.example",regId);     
						return null;   
					}  
					@Override 
					protected void onPostExecute(Void result) 
					{    
						// Clearing the reference marks the server registration as finished.
						mRegisterTask = null;   
					}  
					};  

				mRegisterTask.execute(null, null, null);  
				}  
			}  	
		}   
	
	AsyncTask<Void, Void, Void> mRegisterTask;

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class loadImage extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Splash_Screen.this);
			pDialog.setMessage("\u00c7\u00e1\u00d1\u00cc\u00c7\u00c1 \u00c7\u00e1\u00c7\u00e4\u00ca\u00d9\u00c7\u00d1");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
		
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_home_image, "GET", params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				successLoadImage = json.getInt(TAG_SUCCESS);


				if (successLoadImage == 1) {
					// products found Getting Array of Products
					products = json.getJSONArray(TAG_PRODUCTS);

					// looping through All Products
					for (int i = 0; i < products.length(); i++) {

						JSONObject c = products.getJSONObject(i);

						// Storing each json item in variable
						String homeUrl = c.getString(TAG_home_image);
						// org.json getString throws on a missing key instead of returning null, so
						// a missing home_url ends the loop in the catch.
						if (homeUrl != null) {
							homeimage.add(homeUrl);
						} else {
							homeimage.add("");
						}

					}
					Log.d("url_home_image", pic.size() + "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// On success MainActivity opens after a 1000 ms pause. On failure it opens at once.
			if(successLoadImage==1)
			{	new Handler().postDelayed(new Runnable() {
				public void run() {
					// This method will be executed once the timer is
					// over
					Intent i = new Intent();

					i.setClass(Splash_Screen.this, MainActivity.class);
					startActivity(i);

					// close this activity
					finish();
				}
			}, SPLASH_DISPLAY_LENGTH);
				

			}
			else
			{
				// This guarantees homeimage has at least one entry when MainActivity starts, even
				// after a failed request.
				if(homeimage.isEmpty())
					homeimage.add("");

			

					Intent i = new Intent();

					i.setClass(Splash_Screen.this, MainActivity.class);
					startActivity(i);

					// close this activity
					finish();
			
				
			}
			
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {

				}
			});

		}

	}

}
