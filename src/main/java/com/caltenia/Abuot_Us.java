/*
 * TextScreen showing the about_us_text string resource.
 */
package com.caltenia;

public class Abuot_Us extends TextScreen {

	public Abuot_Us() {
		super(R.string.about_us_text);
	}
}
