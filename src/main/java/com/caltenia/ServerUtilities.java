/*
 * POSTs a device's push registration to url_register through JSONParser. The call blocks its
 * thread until the server answers.
 */
package com.caltenia;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerUtilities {

	/** Sends name, email and regId to the app server; a success marks the device registered there. */
	public static void register(Context context, String name, String email, String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("regId", regId));
		// Sent as POST, so the three fields go in the form body, not the URL.
		JSONObject json = new JSONParser().makeHttpRequest(new Links().url_register, "POST", params);
		try {
			// A failed request gives an empty object, whose getInt throws; the flag then stays as
			// it was, so the device counts as not registered and a later launch can retry
			// (LaunchTest checks this).
			if (json.getInt("success") == 1)
				GCMRegistrar.setRegisteredOnServer(context, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
