/*
 * Subclasses pass only a string resource id to the protected constructor. onCreate builds the
 * whole view in code, with no layout file, and back replaces the screen with a new MainActivity.
 */
package com.caltenia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.caltenia.fragment.MainActivity;

/**
 * A menu screen showing one text from the string resources. The fragment that opened it closed
 * MainActivity, so back opens MainActivity again.
 */
public class TextScreen extends Activity {

	/**
	 * A string resource id, resolved by setText(int) when onCreate runs.
	 */
	private final int text;

	protected TextScreen(int text) {
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
