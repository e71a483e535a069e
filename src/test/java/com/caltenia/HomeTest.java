/*
 * Checks the home screen built from the local server's catalogue: grid cells and their colours,
 * the home image and its fallback, tapping a category, the menu screens and the cache item. Each
 * test starts from App.home(), so Splash_Screen has loaded its lists before MainActivity shows.
 * Activities that replace each other are rebuilt by hand from the intents they start, and main is
 * swapped for each new MainActivity.
 */
package com.caltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.caltenia.fragment.HomeFragment;
import com.caltenia.fragment.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Rule
	public final App.Server server = new App.Server();
	MainActivity main;

	@Before
	public void start() throws Exception {
		main = App.home();
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	@Test
	public void homeGridShowsOneCellPerCategoryAndTheServersHomeImage() throws Exception {
		GridView grid = (GridView) main.findViewById(R.id.grid);
		// The catalogue has three categories, so there are three cells.
		assertEquals(3, grid.getAdapter().getCount());
		// Position 1 is the second category: id "2", name "Pastries".
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("2", text(cell, R.id.id));
		assertEquals("Pastries", text(cell, R.id.cat_name));
		// The icons list entry "f1fd" is expected to show as the one character with that code
		// point.
		assertEquals(new String(Character.toChars(0xf1fd)), text(cell, R.id.icon));
		// From the color list entry "#212121", with full alpha added.
		assertEquals(0xFF212121, ((TextView) cell.findViewById(R.id.cat_name)).getCurrentTextColor());
		View first = grid.getAdapter().getView(0, null, grid);
		// Backgrounds come from back_color: "#FFCC80" for cell 1 and "#6D4C41" for cell 0.
		assertEquals(0xFFFFCC80, ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor());
		assertEquals(0xFF6D4C41, ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
		// The colour expected at the centre pixel of the server's home image.
		assertHomeImage(0xFF43A047);
	}

	@Test
	public void homeImageFallsBackToInfographicWhenTheServerAnswersNoJson() throws Exception {
		// Replaces the server before building a second MainActivity; the one from @Before is
		// discarded.
		server.answerNoJson();
		main = App.home();
		assertHomeImage(0xFF795548);
	}

	/** Ion fetches when its drawable is first drawn; the image then replaces it. */
	private void assertHomeImage(int color) throws Exception {
		Drawable home = ((ImageView) main.findViewById(R.id.imageView1)).getDrawable();
		Bitmap screen = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		// Without bounds the drawable would draw into an empty area and the pixel would never
		// change.
		home.setBounds(0, 0, 16, 16);
		// Draws again on every pass, because the fetched image replaces the drawable's content
		// some time after the first draw.
		App.until(() -> {
			home.draw(new Canvas(screen));
			return screen.getPixel(8, 8) == color;
		});
	}

	@Test
	public void tappingACategoryListsItsProductsOrTheServersMessage() throws Exception {
		// Position 0 sends cid 1, which has three products, so the empty-view message stays "".
		assertCategory(0, "Hot drinks", "", "Espresso", "Cappuccino", "Latte");
		// Position 2 sends cid 3, which has no products, so there are zero rows and the server's
		// message shows.
		assertCategory(2, "Beans", "No products found");
	}

	/** Taps a cell, follows it into AllProductsActivity and back to MainActivity. */
	private void assertCategory(int position, String title, String message, String... names) throws Exception {
		GridView grid = (GridView) main.findViewById(R.id.grid);
		// The item id passed equals the position.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		assertTrue(main.isFinishing());
		Intent intent = App.next(main);
		// The extra is position + 1, e.g. position 2 gives 3, which AllProductsActivity sends as
		// cid.
		assertEquals(position + 1, intent.getIntExtra("ids", 0));
		AllProductsActivity products = Robolectric.buildActivity(AllProductsActivity.class, intent).setup().get();
		assertEquals(title, products.getTitle().toString());
		// The adapter is set only in onPostExecute, so its appearance marks the end of the load.
		App.until(() -> products.getListAdapter() != null);
		ListAdapter list = products.getListAdapter();
		assertEquals(names.length, list.getCount());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], list.getItem(i));
		assertEquals(message, ((TextView) products.findViewById(android.R.id.empty)).getText().toString());

		products.onBackPressed();
		// Back started a fresh MainActivity; it replaces main so the next call taps its grid.
		main = Robolectric.buildActivity(MainActivity.class, App.next(products)).setup().get();
	}

	@Test
	public void eachMenuItemOpensItsScreenAndClosesMainActivity() throws Exception {
		int[] items = { R.id.item_about_us, R.id.item_adv, R.id.item_contact_us, R.id.item_how_to_use,
				R.id.item_term_of_use };
		// Index-matched with items: the menu item at i opens screens[i].
		Class<?>[] screens = { Abuot_Us.class, Adv.class, Contact_Us.class, How_to_use.class, Term_of_use.class };
		for (int i = 0; i < items.length; i++) {
			// Goes through MainActivity.onOptionsItemSelected as a real tap would.
			shadowOf(main).clickMenuItem(items[i]);
			Intent intent = App.next(main);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertTrue(main.isFinishing());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			screen.onBackPressed();
			main = Robolectric.buildActivity(MainActivity.class, App.next(screen)).setup().get();
		}
		// Kept so the wait below can see when the asynchronous replace has run.
		Fragment shown = main.getFragmentManager().findFragmentById(android.R.id.content);
		shadowOf(main).clickMenuItem(R.id.item_home);
		App.until(() -> main.getFragmentManager().findFragmentById(android.R.id.content) != shown);
		assertTrue(main.getFragmentManager().findFragmentById(android.R.id.content) instanceof HomeFragment);
	}

	@Test
	public void cacheMenuItemEmptiesTheMemoryCache() {
		// An entry is added first so that an empty cache afterwards proves the item cleared it.
		ImageLoader.getInstance().getMemoryCache().put("key", Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565));
		// true means some handler consumed the item; MainActivity passes it on, so a fragment must
		// have handled it.
		assertTrue(shadowOf(main).clickMenuItem(R.id.item_clear_memory_cache));
		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
	}
}
