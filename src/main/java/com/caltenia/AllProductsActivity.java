/*
 * Lists the product names of one category. onCreate titles the screen and starts LoadAllProducts
 * with the category id. The task's doInBackground GETs url_products with that id as cid and fills
 * productsList, or message when the server reports failure. onPostExecute then shows both on the
 * main thread. productsList and message are written only on the worker thread and read only after
 * it ends, so they are never touched at the same time.
 */
package com.caltenia;

import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caltenia.fragment.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The products of the category that HomeFragment passes as "ids", titled by its "title" preference. */
public class AllProductsActivity extends ListActivity {

	JSONParser jParser = new JSONParser();
	ArrayList<String> productsList = new ArrayList<String>();
	String message = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_products);
		setTitle(PreferenceManager.getDefaultSharedPreferences(this).getString("title", ""));
		// An intent without "ids" gives 0, which is sent as cid "0".
		new LoadAllProducts().execute(String.valueOf(getIntent().getIntExtra("ids", 0)));
	}

	@Override
	public void onBackPressed() {
		// Back starts a new MainActivity instead of returning to one, because tapping a category
		// finished MainActivity (HomeTest checks isFinishing).
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cid", args[0]));
			JSONObject json = jParser.makeHttpRequest(new Links().url_products, "GET", params);
			try {
				// A failed request yields an empty JSONObject, so getInt throws and the catch
				// leaves the list empty and message "".
				if (json.getInt("success") == 1) {
					JSONArray products = json.getJSONArray("products");
					// If one entry lacks "name", the names added before it stay and the rest are
					// skipped.
					for (int i = 0; i < products.length(); i++)
						productsList.add(products.getJSONObject(i).getString("name"));
				} else {
					message = json.getString("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			((TextView) findViewById(android.R.id.empty)).setText(message);
			setListAdapter(new ArrayAdapter<String>(AllProductsActivity.this,
					android.R.layout.simple_list_item_1, productsList));
		}
	}
}
