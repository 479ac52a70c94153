package com.bellador;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() throws Exception {
		App.fresh();
		main m = App.start(main.class);
		System.out.println("SCREEN " + m.getClass().getSimpleName() + "\n" + App.texts(m));
		System.out.println("NEXT " + App.next());
	}
}
