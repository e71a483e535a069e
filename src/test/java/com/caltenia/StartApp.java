/*
 * Runs the app end to end for a person to watch: it follows the same path as HomeTest's setup,
 * prints the grid and asserts nothing.
 */
package com.caltenia;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test by surefire's name rules): mvn -q test -Dtest=StartApp. It starts the stub
 * server on stubs/catalogue.json, launches Splash_Screen under Robolectric, follows it into
 * MainActivity and prints each cell of the home grid.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Rule
	public final App.Server server = new App.Server();

	@Test
	public void start() throws Exception {
		GridView grid = (GridView) App.home().findViewById(R.id.grid);
		System.out.println("Home grid (id, name):");
		// One line per category, e.g. "  2, Pastries".
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			System.out.println("  " + ((TextView) cell.findViewById(R.id.id)).getText() + ", "
					+ ((TextView) cell.findViewById(R.id.cat_name)).getText());
		}
	}
}
