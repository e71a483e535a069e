/*
 * Checks share_class, which gets a picture either as PNG bytes (Activity "EditPic", extra "image")
 * or as a URL (Activity "ImagePagerFragment", extra "url"). The picture is expected to be saved as
 * SharedImage.png in a "Share Image" folder and recorded in MediaStore's external images. It must
 * then be offered through an ACTION_SEND chooser, and the activity must finish. Without a
 * connection, the URL case must open No_intrenet.
 */
package com.caltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.caltenia.activity.share_class;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Rule
	public final App.Server server = new App.Server();

	private static Intent share(String activity, String extra, Object value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), share_class.class).putExtra("Activity", activity);
		// Intent has separate putExtra overloads for byte[] and String, so the value's type picks
		// one.
		return value instanceof byte[] ? intent.putExtra(extra, (byte[]) value) : intent.putExtra(extra, (String) value);
	}

	private static void assertShared(share_class activity) throws Exception {
		// The first activity started must be the chooser.
		Intent chooser = App.next(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// EXTRA_STREAM holds a Uri whose path is the saved file.
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("SharedImage.png", file.getName());
		assertEquals("Share Image", file.getParentFile().getName());
		// A non-zero length shows the bytes were written.
		assertTrue(file.length() > 0);
		assertTrue(activity.isFinishing());
		// The first insert the shadow resolver recorded must target external images.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
	}

	@Test
	public void editedPictureIsSavedAndShared() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 4×4 bitmap; PNG is lossless, so the quality of 100 has no effect.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		assertShared(Robolectric.buildActivity(share_class.class, share("EditPic", "image", png.toByteArray())).setup().get());
	}

	@Test
	public void pictureByUrlIsDownloadedAndShared() throws Exception {
		// A URL the local server answers from its image folder.
		assertShared(Robolectric.buildActivity(share_class.class,
				share("ImagePagerFragment", "url", server.stub.imageUrl("home.png"))).setup().get());
	}

	@Test
	public void pictureByUrlWithoutConnectionOpensNoInternet() throws Exception {
		App.disconnect();
		share_class activity = Robolectric.buildActivity(share_class.class,
				share("ImagePagerFragment", "url", server.stub.imageUrl("home.png"))).setup().get();
		assertEquals(No_intrenet.class.getName(), App.next(activity).getComponent().getClassName());
	}
}
