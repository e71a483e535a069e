package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push service's client library, which no registry here serves; the push service
 * itself is not rebuilt. Its state lives in SharedPreferences: register() stores a new
 * registration id as the service would deliver it.
 */
public final class GCMRegistrar {

	private static SharedPreferences state(Context context) {
		return context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
	}

	/**
	 * Empty here, unlike the library, whose checkDevice throws on a device without push support.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static void register(Context context, String... senderIds) {
		state(context).edit().putString("regId", UUID.randomUUID().toString())
				.putBoolean("onServer", false).commit();
	}

	public static String getRegistrationId(Context context) {
		return state(context).getString("regId", "");
	}

	public static boolean isRegisteredOnServer(Context context) {
		return state(context).getBoolean("onServer", false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		state(context).edit().putBoolean("onServer", flag).commit();
	}
}
