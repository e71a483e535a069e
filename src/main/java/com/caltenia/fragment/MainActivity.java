/*
 * Hosts one fragment at a time in android.R.id.content, swapping it through show() as menu items
 * are picked. Items not handled here go to the superclass, which passes them on to fragments that
 * enabled an options menu. This is how the cache item in HomeFragment is reached.
 */
package com.caltenia.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.caltenia.R;

/** Shows HomeFragment, and each menu screen's fragment, in its content container. */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows the up arrow; its clicks arrive as android.R.id.home, which this switch does not
		// handle.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// After recreation the FragmentManager restores the shown fragment, so adding HomeFragment
		// again would stack a second one.
		if (savedInstanceState == null)
			show(new HomeFragment());
	}

	void show(Fragment fragment) {
		// HomeFragment's own onOptionsItemSelected handles the cache items and the home button.
		fragment.setHasOptionsMenu(true);
		// replace removes whatever fragment is shown. commit runs later on the main looper, so
		// HomeTest waits with App.until before checking the new fragment.
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.item_home:
				show(new HomeFragment());
				// true marks the item handled. Per HomeTest, each menu screen's fragment then
				// starts its TextScreen and MainActivity finishes.
				return true;
			case R.id.item_about_us:
				show(new About_us_Fragment());
				return true;
			case R.id.item_adv:
				show(new Adv_Fragment());
				return true;
			case R.id.item_contact_us:
				show(new Contact_us_Fragment());
				return true;
			case R.id.item_how_to_use:
				show(new How_to_use_Fragment());
				return true;
			case R.id.item_term_of_use:
				show(new Term_of_use_Fragment());
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
