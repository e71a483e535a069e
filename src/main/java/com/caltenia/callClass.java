package com.caltenia;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class callClass  extends Application {
	
	JSONParser jParser = new JSONParser();
	
	String result;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	public class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... args) {

			String homeUrl = "http://203.0.113.10/coffee/home_get.php";
			// Two arguments are required. Fewer throw ArrayIndexOutOfBoundsException before any
			// request is made.
			String  products = args[0];
			String  active = args[1];

			int success;
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON Object
			JSONObject json = jParser.makeHttpRequest(homeUrl,
					"GET", null);

			// check log cat fro response
			Log.d("All experiecne: ", json.toString());
			// check for success tag
			try {
				success = json.getInt("success");

				if (success == 1) {
					
					result = "ok";
					
				} else {
					result="no";
				}
				// This replaces the "ok" or "no" just set, so the task returns home_url. If
				// parsing fails, the task returns null.
				result=  json.getString("home_url");
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}






			return result;
		}

		protected void onPostExecute(String file_url) {
			// result is the value doInBackground returned, so this passes the same string.
			super.onPostExecute(result);
		}

	}

}
