/*
 * Screen opened when no connection is found; it shows only no_internet_text in a plain TextView
 * and keeps Activity's default back handling.
 */
package com.caltenia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class No_intrenet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.no_internet_text);
		setContentView(text);
	}
}
