/*
 * Follows the program from main through each page it starts and prints every page's texts and any
 * open sheet. The loop advances with App.next and stops when no further page has been started,
 * then shuts the server down.
 */
package com.bellador;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: the backend stand-in, then main under Robolectric; follows the app from
 * screen to screen and prints each screen's name and the texts it shows (and those of a sheet it
 * opens), until the app waits for the user. Not a test of the normal run (no "Test" in the name):
 *
 *   mvn -q test -Dtest=Run -Dsurefire.failIfNoSpecifiedTests=false
 *
 * With -Dbellador.city=تهران it starts as the seed's user 1, already signed in with that city.
 */
@RunWith(RobolectricTestRunner.class)
public class Run {
	@Test
	public void run() throws Exception {
		App.fresh();
		System.out.println("Backend stand-in at " + App.server.url());
		// An empty value leaves the user signed out, so the run stops at the welcome screen.
		String city = System.getProperty("bellador.city", "");
		if (city.length() > 0)
			App.signedIn(city);
		Activity a = App.start(main.class);
		App.services();
		App.idle();
		// App.next returns null once the app has started no new page, which ends the loop.
		while (a != null) {
			System.out.println("=== " + a.getClass().getSimpleName() + " ===");
			System.out.print(App.texts(a));
			String sheet = App.sheet();
			if (sheet.length() > 0)
				System.out.print("--- sheet ---\n" + sheet);
			a = App.next();
			App.idle();
		}
		System.out.println("=== waiting for the user ===");
		App.server.stop();
	}
}
