/*
 * Checks the settings screen. Its mode buttons and sound toggle write the static fields
 * setting.mode and setting.sound and swap the buttons' background drawables, and a reopened screen
 * shows the stored choices. The menu button and the back key both lead to the menu, and the web
 * view loads only when a network is reported. Backgrounds are compared by the resource id
 * Robolectric records when a drawable is created; GameGroundTest reuses that helper.
 */
package mc.kids.connect.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Before
	public void defaults() {
		setting.sound = "ON";
		setting.mode = "123";
	}

	private static setting open() {
		return MainActivityTest.openFromMenu(R.id.setting, setting.class).get();
	}

	static int image(View view) {
		// This works only for backgrounds loaded from a drawable resource.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void modeButtonsSetTheModeAndSwapTheirImages() {
		setting screen = open();
		View b123 = screen.findViewById(R.id.btn_123), abc = screen.findViewById(R.id.btn_abc);
		// The active mode shows its img image and the other mode its inactive image.
		assertEquals(R.drawable.img123, image(b123));
		assertEquals(R.drawable.inactiveabc, image(abc));

		abc.performClick();
		assertEquals("abc", setting.mode);
		assertEquals(R.drawable.inactive123, image(b123));
		assertEquals(R.drawable.imgabc, image(abc));

		b123.performClick();
		assertEquals("123", setting.mode);
		assertEquals(R.drawable.img123, image(b123));
		assertEquals(R.drawable.inactiveabc, image(abc));
	}

	@Test
	public void soundToggleFlipsTheSoundAndItsIconBothWays() {
		View toggle = open().findViewById(R.id.btn_soundOption);
		// The toggle shows the image of the state a click switches to: with sound ON it shows
		// sound_off, and with OFF it shows sound_on.
		assertEquals(R.drawable.sound_off, image(toggle));

		toggle.performClick();
		assertEquals("OFF", setting.sound);
		assertEquals(R.drawable.sound_on, image(toggle));

		toggle.performClick();
		assertEquals("ON", setting.sound);
		assertEquals(R.drawable.sound_off, image(toggle));
	}

	@Test
	public void reopenedSettingsShowTheChosenModeAndSound() {
		setting screen = open();
		screen.findViewById(R.id.btn_abc).performClick();
		screen.findViewById(R.id.btn_soundOption).performClick();
		// Reopening builds a new activity, so the restored images can only come from the static
		// fields.
		screen = open();
		assertEquals(R.drawable.inactive123, image(screen.findViewById(R.id.btn_123)));
		assertEquals(R.drawable.imgabc, image(screen.findViewById(R.id.btn_abc)));
		assertEquals(R.drawable.sound_on, image(screen.findViewById(R.id.btn_soundOption)));
	}

	@Test
	public void menuButtonAndBackReturnToTheMenu() {
		setting screen = open();
		screen.findViewById(R.id.btn_mainMenu).performClick();
		MainActivityTest.assertBackAtTheMenu(screen);

		screen = open();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		MainActivityTest.assertBackAtTheMenu(screen);
	}

	@Test
	public void webViewLoadsOnlyWithANetwork() {
		WebView online = (WebView) open().findViewById(R.id.webview);
		// By default Robolectric reports a connected network, so some URL is loaded.
		assertNotNull(shadowOf(online).getLastLoadedUrl());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a newly opened screen loads no URL.
		shadowOf(cm).setActiveNetworkInfo(null);
		WebView offline = (WebView) open().findViewById(R.id.webview);
		assertNull(shadowOf(offline).getLastLoadedUrl());
	}
}
