/*
 * Test helpers that run the app under Robolectric against a local StubServer. Server starts one
 * for each test and points the JVM http proxy at it, so the app's fixed server URLs reach it.
 * until() pumps the paused main looper while background tasks run in real time. next() and home()
 * follow the intents each activity starts, because Robolectric only records them.
 */
package com.caltenia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.caltenia.fragment.MainActivity;
import com.caltenia.stub.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as its users do: the stub server behind the http proxy, then Splash_Screen. */
final class App {

	/** Runs the stub server on stubs/catalogue.json around each test, the http proxy pointed at it. */
	static class Server extends ExternalResource {
		StubServer stub;

		@Override
		protected void before() throws Exception {
			// Relative path, so tests must run from the project root.
			stub = new StubServer(new File("stubs/catalogue.json"));
			// Must follow creation, as the port is only known once the server has started.
			stub.useAsProxy();
		}

		@Override
		protected void after() {
			// The proxy properties keep pointing at this port until the next before() sets them.
			stub.stop();
		}

		/** Replaces it with a server whose every answer fails and is no JSON. */
		void answerNoJson() throws Exception {
			// The replacement gets a different free port, so useAsProxy has to be called again.
			stub.stop();
			// An empty catalogue makes every page's getJSONArray("categories") throw, so each
			// answer is a text 404 and JSONParser returns an empty object.
			stub = new StubServer(new JSONObject(), new File("stubs"));
			stub.useAsProxy();
		}
	}

	/**
	 * Null active network info makes ConnectionDetector report no connection.
	 */
	static void disconnect() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Runs the paused main looper, its clock following real time, until cond holds. */
	static void until(BooleanSupplier cond) throws InterruptedException {
		// Gives up after 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			// The sleep lets AsyncTask threads work in real time, then idleFor moves the looper
			// clock by the same 10 ms and runs due posts such as onPostExecute.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** Waits for the next activity that the given one starts. */
	static Intent next(android.app.Activity activity) throws InterruptedException {
		ShadowActivity shadow = shadowOf(activity);
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent from the queue, so each started intent is
		// returned once; the array carries it out of the lambda.
		until(() -> (next[0] = shadow.getNextStartedActivity()) != null);
		return next[0];
	}

	static Splash_Screen launch() {
		// setup() runs create, start, postCreate and resume, so Splash_Screen begins its work as
		// on a device.
		return Robolectric.buildActivity(Splash_Screen.class).setup().get();
	}

	/** Launches the app and follows Splash_Screen into MainActivity. */
	static MainActivity home() throws InterruptedException {
		Intent intent = next(launch());
		// Robolectric does not start the intended activity, so MainActivity is built from
		// Splash_Screen's intent.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}
}
