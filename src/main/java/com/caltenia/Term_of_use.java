/*
 * TextScreen showing the term_of_use_text string resource.
 */
package com.caltenia;

public class Term_of_use extends TextScreen {

	public Term_of_use() {
		super(R.string.term_of_use_text);
	}
}
