/*
 * Shares one image through the system chooser, taking it either as PNG bytes in the "image" extra
 * when "Activity" is "EditPic", or as a URL in "url" when it is "ImagePagerFragment". The bytes
 * path decodes the bitmap and calls share at once. The URL path checks connectivity, then runs
 * DownloadImage: a progress dialog is shown, the bitmap is fetched off the main thread, and
 * onPostExecute checks connectivity again before calling share. The activity and the task share
 * bmp and mProgressDialog.
 */
package com.caltenia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;

import com.caltenia.ConnectionDetector;
import com.caltenia.No_intrenet;
import com.caltenia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/*
 * Share class provides sharing of an image with other apps.
 */

public class share_class extends Activity {
	Button face, other, insteg, twtter, whats;
	Bitmap bmp;
	ConnectionDetector cd;
	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_bitmap_apps);

		Intent intent = getIntent();

		String activity = intent.getStringExtra("Activity");

		String url = intent.getStringExtra("url");
		// matches is a regex match on the whole string, and these literals have no special
		// characters, so it acts as an exact comparison.
		if (activity.matches("EditPic")) {
			byte[] byteArray = getIntent().getByteArrayExtra("image");
			bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

			share(bmp);
		} else if (activity.matches("ImagePagerFragment")) {

			cd = new ConnectionDetector(getApplicationContext());
			if (!cd.isConnectingToInternet()) {
				Intent no = new Intent(getApplicationContext(),
						No_intrenet.class);
				startActivity(no);

			} else {
				new DownloadImage().execute(url);
			}
		}

	}

	public void share(Bitmap bmp) {
		MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "img",
				"shareimg");
		File filepath = Environment.getExternalStorageDirectory();

		File dir = new File(filepath.getAbsolutePath() + "/Share Image/");
		dir.mkdirs();
		// The file name never changes, so each share overwrites the previous image.
		File file = new File(dir, "SharedImage.png");
		try {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/png");
			OutputStream outputStream = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value of 100 has no effect.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			} finally {
				// Closing in finally releases the file even if compress throws.
				outputStream.close();
			}
			Uri uri = Uri.fromFile(file);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			// The activity finishes before the chooser opens, so after a successful share nothing
			// of it stays on the back stack.
			finish();
			startActivity(Intent.createChooser(share, "Share Image"));

		} catch (Exception e) {
			// If the file cannot be written, the exception is only logged, and finish and the
			// chooser are skipped, so the share layout stays on screen.
			e.printStackTrace();
		}
	}

	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(share_class.this,
					ProgressDialog.THEME_HOLO_LIGHT);
			// Set progressdialog message
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... urls) {

			// Only the first URL is used.
			String imageURL = urls[0];

			// Stays null if opening or decoding fails, and that null reaches onPostExecute.
			Bitmap bitmap = null;
			try {
				// Download Image from URL
				InputStream input = new URL(imageURL).openStream();
				// Decode Bitmap
				bitmap = BitmapFactory.decodeStream(input);
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bmp = result;
			cd = new ConnectionDetector(getApplicationContext());
			// Connectivity is checked again because the connection may have dropped during the
			// download.
			if (!cd.isConnectingToInternet()) {
			
					Intent intent = new Intent(getApplicationContext(),
							No_intrenet.class);
					startActivity(intent);
				

			} else {

				share(bmp);
			}
			// Close progressdialog
			mProgressDialog.dismiss();
		}
	}

}
