/*
 * TextScreen showing the contact_us_text string resource.
 */
package com.caltenia;

public class Contact_Us extends TextScreen {

	public Contact_Us() {
		super(R.string.contact_us_text);
	}
}
