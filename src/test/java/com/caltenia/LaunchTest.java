/*
 * Checks Splash_Screen at launch against the local server. With a connection it fills its static
 * lists and opens MainActivity; without one it opens No_intrenet. When the server fails,
 * MainActivity still opens. The tests also cover push registration and callClass's home URL task.
 */
package com.caltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caltenia.fragment.MainActivity;
import com.google.android.gcm.GCMRegistrar;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Rule
	public final App.Server server = new App.Server();

	@Test
	public void launchWithConnectionLoadsServerListsThenOpensMainActivity() throws Exception {
		Splash_Screen splash = App.launch();
		assertEquals(MainActivity.class.getName(), App.next(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Index i of each list is category i in catalogue order, e.g. index 1 is "Pastries" with
		// id "2" and back colour "#FFCC80".
		assertEquals(Arrays.asList("Hot drinks", "Pastries", "Beans"), Splash_Screen.cat);
		assertEquals(Arrays.asList("1", "2", "3"), Splash_Screen.ID);
		assertEquals(Arrays.asList("f0f4", "f1fd", "f06c"), Splash_Screen.icons);
		assertEquals(Arrays.asList("#FFFFFF", "#FFF3E0", "#C8E6C9"), Splash_Screen.ic_color);
		assertEquals(Arrays.asList("#FFFFFF", "#212121", "#FFFFFF"), Splash_Screen.color);
		assertEquals(Arrays.asList("#6D4C41", "#FFCC80", "#2E7D32"), Splash_Screen.back_color);
		// One entry, naming the local server's port.
		assertEquals(Arrays.asList(server.stub.imageUrl("home.png")), Splash_Screen.homeimage);
	}

	@Test
	public void launchWithoutConnectionOpensNoInternet() throws Exception {
		// Disconnected before launch, so the connection check at start fails.
		App.disconnect();
		assertEquals(No_intrenet.class.getName(), App.next(App.launch()).getComponent().getClassName());
	}

	@Test
	public void serverAnsweringNoJsonStillOpensMainActivityWithOneEmptyHomeImage() throws Exception {
		server.answerNoJson();
		assertEquals(MainActivity.class.getName(), App.next(App.launch()).getComponent().getClassName());
		assertTrue(Splash_Screen.cat.isEmpty());
		// No categories, yet one empty home image string is still expected.
		assertEquals(Arrays.asList(""), Splash_Screen.homeimage);
	}

	@Test
	public void pushRegistrationSendsTheIdOnceOnTheLaunchAfterTheFirst() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The first launch only obtains an id; nothing is sent yet.
		App.next(App.launch());
		String regId = GCMRegistrar.getRegistrationId(context);
		assertFalse(regId.isEmpty());
		assertTrue(server.stub.registrations.isEmpty());

		// Not followed with next, because what is awaited here is the registration flag.
		App.launch();
		App.until(() -> GCMRegistrar.isRegisteredOnServer(context));
		assertEquals(1, server.stub.registrations.size());
		assertEquals("demo_user", server.stub.registrations.get(0).get("name"));
		assertEquals("user@mail.example", server.stub.registrations.get(0).get("email"));
		assertEquals(regId, server.stub.registrations.get(0).get("regId"));

		// The flag is set now, so this launch sends nothing more.
		App.next(App.launch());
		assertEquals(1, server.stub.registrations.size());
	}

	@Test
	public void pushRegistrationThatTheServerFailsStaysUnregistered() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Registers first so that an id exists and the launch tries to send it.
		GCMRegistrar.register(context);
		server.answerNoJson();
		Splash_Screen splash = App.launch();
		// Expects Splash_Screen to clear mRegisterTask once the attempt ends.
		App.until(() -> splash.mRegisterTask == null);
		assertFalse(GCMRegistrar.isRegisteredOnServer(context));
	}

	@Test
	public void homeUrlCallReturnsTheServersHomeUrl() throws Exception {
		callClass app = (callClass) RuntimeEnvironment.getApplication();
		// get returns doInBackground's result without waiting for onPostExecute, so no looper
		// pumping is needed; it gives up after 10 seconds.
		assertEquals(server.stub.imageUrl("home.png"),
				app.new LoadAllProducts().execute("products", "1").get(10, TimeUnit.SECONDS));
	}
}
