/*
 * TextScreen showing the adv_text string resource.
 */
package com.caltenia;

public class Adv extends TextScreen {

	public Adv() {
		super(R.string.adv_text);
	}
}
