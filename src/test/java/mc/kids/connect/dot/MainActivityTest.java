/*
 * Checks the menu and supplies two helpers the other screens' tests build on. openFromMenu clicks
 * a menu button, checks that the recorded intent targets the expected screen and that the menu is
 * finishing, then builds that screen from the same intent. assertBackAtTheMenu checks the return
 * trip. Robolectric starts no activity by itself; it records started intents, which these tests
 * read back from the shadow.
 */
package mc.kids.connect.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Opens the main menu, clicks one of its buttons and starts the screen that it asks for. */
	static <T extends Activity> ActivityController<T> openFromMenu(int button, Class<T> screen) {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// buttons are clickable.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(button).performClick();
		// This consumes the recorded intent, and it is null if the click started nothing.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertTrue(menu.isFinishing());
		// The returned controller is already set up; callers keep it when they need to drive
		// pause, stop and destroy themselves.
		return Robolectric.buildActivity(screen, started).setup();
	}

	/** Asserts that the screen has started the main menu and is closing. */
	static void assertBackAtTheMenu(Activity screen) {
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void launcherOpensTheMenuWithItsThreeButtons() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// The manifest's launcher intent must name the menu.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		for (int id : new int[] {R.id.play, R.id.setting, R.id.exit}) {
			assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
		}
	}

	@Test
	public void playAndSettingsOpenTheirScreensAndCloseTheMenu() {
		assertTrue(openFromMenu(R.id.play, gameGround.class).get() instanceof gameGround);
		assertTrue(openFromMenu(R.id.setting, setting.class).get() instanceof setting);
	}

	@Test
	public void exitClosesTheApp() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.exit).performClick();
		assertTrue(menu.isFinishing());
		// Exit starts no other screen.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
