/*
 * Performs one blocking HTTP request with HttpURLConnection and turns the whole body into a
 * JSONObject. It blocks the calling thread, so AllProductsActivity calls it from doInBackground.
 */
package com.caltenia;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * Sends params as a query string ("GET") or as a form body ("POST") and parses the answer.
	 * It never returns null: a failed request or an answer that is not JSON gives an empty
	 * JSONObject, so a caller's getInt("success") ends in its JSONException catch.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					// '&' goes only between pairs, e.g. cid=2 alone or name=a&email=b.
					if (query.length() > 0)
						query.append('&');
					// Form-encodes each name and value, a space becoming '+'; a null value throws
					// and ends in the Exception catch, giving an empty object.
					query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
			// Any method other than "POST" is sent as GET.
			boolean post = method.equals("POST");
			// Appends the query to the URL, with '&' if the URL already has a query; for example
			// url_products becomes ...get_products.php?cid=2.
			if (!post && query.length() > 0)
				url += (url.contains("?") ? "&" : "?") + query;

			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			// Throws IOException for HTTP error statuses (404 included), so an error page is never
			// parsed.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which stops the loop.
			for (int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			in.close();
			// The body is decoded as UTF-8 whatever Content-Type the server sent.
			return new JSONObject(body.toString("UTF-8"));
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		}
		return new JSONObject();
	}
}
