/*
 * TextScreen showing the how_to_use_text string resource.
 */
package com.caltenia;

public class How_to_use extends TextScreen {

	public How_to_use() {
		super(R.string.how_to_use_text);
	}
}
