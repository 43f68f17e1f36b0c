/*
 * Drives the game screen end to end under Robolectric. Each test enters it through the menu's Play
 * button, renders its panel view onto an off-screen bitmap, and reads back the circles, lines,
 * text and background that the shadow canvas recorded. Touches are fed as raw motion events
 * straight into the panel. Speech is checked through the shadow text-to-speech's list of spoken
 * strings, and the win sound through a shadow media player. Delayed effects are observed by
 * sleeping on the real clock.
 */
package mc.kids.connect.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h400dp")
public class GameGroundTest {

	@Before
	public void defaults() {
		// The sound and mode values are static fields on the settings activity, and SettingTest
		// changes them, so they are reset to keep test order from mattering.
		setting.sound = "ON";
		setting.mode = "123";
		// Robolectric's media player rejects a data source that has no registered media info, so
		// the win sound's resource URI is registered with a 500 ms duration and no preparation
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://mc.kids.connect.dot/" + R.raw.win),
				new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	private static gameGround open() {
		// Going through the menu also checks that Play starts the game and closes the menu. The
		// frame drawn here means every test starts from a screen that has been rendered once.
		gameGround game = MainActivityTest.openFromMenu(R.id.play, gameGround.class).get();
		draw(game);
		return game;
	}

	private static ShadowCanvas draw(gameGround game) {
		// Each call draws onto a new bitmap and canvas, so the shadow's history holds only this
		// frame's calls, and counts such as 12 circles are not doubled by earlier frames.
		Canvas canvas = new Canvas(Bitmap.createBitmap(game.width, game.height, Bitmap.Config.ARGB_8888));
		game._panelView.draw(canvas);
		return shadowOf(canvas);
	}

	private static void touch(gameGround game, int action, int x, int y) {
		// The arguments are down time, event time, action, x, y and meta state. The coordinates
		// are panel pixels, and dispatchTouchEvent routes the event through the view's own touch
		// handling.
		game._panelView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Touches the first dot and drags over the next ones, up to dot number {@code count}. */
	private static void connect(gameGround game, int count) {
		int[][] dots = game.currentDotsPosition;
		// Only the first dot gets a down event; the rest are reached by moves, because a fresh
		// down on a later dot does not count (see aTouchAwayFromTheNextDotCountsNothing). A count
		// of 1 touches just the first dot.
		touch(game, MotionEvent.ACTION_DOWN, dots[0][0], dots[0][1]);
		for (int i = 1; i < count; i++) {
			touch(game, MotionEvent.ACTION_MOVE, dots[i][0], dots[i][1]);
		}
	}

	private static List<String> spoken(gameGround game) {
		// The list holds every utterance since the activity was created, in order.
		return shadowOf(game.tts).getSpokenTextList();
	}

	@Test
	public void levelShowsItsYellowDotsScaledToTheScreenAndNumbered() {
		gameGround game = open();
		ShadowCanvas canvas = draw(game);
		assertEquals(R.drawable.img10, SettingTest.image(game._panelView));
		// 640x400 screen: the first level's design dots (120,297) and (132,239) scale by 4/3 and 5/4.
		int[][] expected = {{160, 371}, {176, 298}};
		// The first level draws one circle and one label per dot, 12 of each; the loop checks only
		// the first two.
		assertEquals(12, canvas.getCirclePaintHistoryCount());
		assertEquals(12, canvas.getTextHistoryCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], canvas.getDrawnCircle(i).centerX, 0);
			assertEquals(expected[i][1], canvas.getDrawnCircle(i).centerY, 0);
			assertEquals(Color.YELLOW, canvas.getDrawnCircle(i).paint.getColor());
			assertEquals(String.valueOf(i + 1), canvas.getDrawnTextEvent(i).text);
			// Each label sits 8 px left of and 5 px below its dot's centre, so the first one is at
			// (152, 376).
			assertEquals(expected[i][0] - 8, canvas.getDrawnTextEvent(i).x, 0);
			assertEquals(expected[i][1] + 5, canvas.getDrawnTextEvent(i).y, 0);
		}
	}

	@Test
	public void draggingOverTheDotsJoinsAndSpeaksEachNumber() {
		gameGround game = open();
		int[][] dots = game.currentDotsPosition;
		connect(game, 3);
		assertEquals(Arrays.asList("1", "2", "3"), spoken(game));

		ShadowCanvas canvas = draw(game);
		// Joining three dots draws two red segments; segment j runs from dot j to dot j+1.
		for (int j = 0; j < 2; j++) {
			assertEquals(dots[j][0], canvas.getDrawnLine(j).startX, 0);
			assertEquals(dots[j][1], canvas.getDrawnLine(j).startY, 0);
			assertEquals(dots[j + 1][0], canvas.getDrawnLine(j).stopX, 0);
			assertEquals(dots[j + 1][1], canvas.getDrawnLine(j).stopY, 0);
			assertEquals(Color.RED, canvas.getDrawnLine(j).paint.getColor());
		}
	}

	@Test
	public void abcModeLabelsAndSpeaksLetters() {
		setting.mode = "abc";
		gameGround game = open();
		ShadowCanvas canvas = draw(game);
		assertEquals("A", canvas.getDrawnTextEvent(0).text);
		// Letters follow dot order, so the twelfth and last dot is labelled L.
		assertEquals("L", canvas.getDrawnTextEvent(11).text);

		connect(game, 2);
		assertEquals(Arrays.asList("A", "B"), spoken(game));
	}

	@Test
	public void aTouchAwayFromTheNextDotCountsNothing() {
		gameGround game = open();
		int[][] dots = game.currentDotsPosition;
		// Neither a down on the second dot nor a drag to 20 px right of the first selects
		// anything, so the count stays at zero.
		touch(game, MotionEvent.ACTION_DOWN, dots[1][0], dots[1][1]);
		touch(game, MotionEvent.ACTION_MOVE, dots[0][0] + 20, dots[0][1]);
		assertEquals(0, game.pointSelected);

		// A down 19 px off the first dot on both axes still selects it.
		touch(game, MotionEvent.ACTION_DOWN, dots[0][0] + 19, dots[0][1] - 19);
		assertEquals(1, game.pointSelected);
		// After the first dot, a fresh touch on the next one does not count: it must be dragged to.
		touch(game, MotionEvent.ACTION_DOWN, dots[1][0], dots[1][1]);
		touch(game, MotionEvent.ACTION_MOVE, dots[2][0], dots[2][1]);
		assertEquals(1, game.pointSelected);
		assertEquals(Collections.singletonList("1"), spoken(game));
	}

	@Test
	public void finishingALevelShowsItsPictureSaysItsNameAndPlaysTheWinSound() throws Exception {
		gameGround game = open();
		connect(game, game.currentDotsPosition.length);
		draw(game);
		// Completing level one swaps the background from img10 to that level's picture, img11.
		assertEquals(R.drawable.img11, SettingTest.image(game._panelView));
		assertEquals("pencil", shadowOf(game.tts).getLastSpokenText());
		// The win sound is not playing right after the last dot, but is after 1.3 s of real time,
		// so it starts after a delay.
		assertFalse(game.sound.isPlaying());
		Thread.sleep(1300);
		assertTrue(game.sound.isPlaying());
	}

	@Test
	public void withSoundOffNothingIsSpokenOrPlayed() throws Exception {
		setting.sound = "OFF";
		gameGround game = open();
		connect(game, game.currentDotsPosition.length);
		draw(game);
		// The picture still changes with sound off; only speech and the win sound are silenced.
		assertEquals(R.drawable.img11, SettingTest.image(game._panelView));
		Thread.sleep(1300);
		assertTrue(spoken(game).isEmpty());
		assertFalse(game.sound.isPlaying());
	}

	@Test
	public void topCornersChangeTheLevelAndWrapAround() {
		gameGround game = open();
		// The top-left corner goes back one level. From the first level it wraps to index 29,
		// which has 22 dots and the picture img30.
		touch(game, MotionEvent.ACTION_DOWN, 10, 10);
		draw(game);
		assertEquals(29, game.levels.currentlevel);
		assertEquals(R.drawable.img30, SettingTest.image(game._panelView));
		assertEquals(22, game.currentDotsPosition.length);

		// The top-right corner goes forward: from 29 it wraps to 0, then reaches 1, whose picture
		// is img20.
		touch(game, MotionEvent.ACTION_DOWN, game.width - 10, 10);
		draw(game);
		assertEquals(0, game.levels.currentlevel);
		touch(game, MotionEvent.ACTION_DOWN, game.width - 10, 10);
		draw(game);
		assertEquals(1, game.levels.currentlevel);
		assertEquals(R.drawable.img20, SettingTest.image(game._panelView));
		touch(game, MotionEvent.ACTION_DOWN, 10, 10);
		draw(game);
		assertEquals(0, game.levels.currentlevel);
	}

	@Test
	public void bottomRightCornerAndBackReturnToTheMenu() {
		gameGround game = open();
		touch(game, MotionEvent.ACTION_DOWN, game.width - 10, game.height - 10);
		MainActivityTest.assertBackAtTheMenu(game);

		game = open();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		MainActivityTest.assertBackAtTheMenu(game);
	}

	@Test
	public void leavingTheGameShutsDownSpeechAndReleasesTheWinSound() {
		ActivityController<gameGround> screen = MainActivityTest.openFromMenu(R.id.play, gameGround.class);
		gameGround game = screen.get();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key only starts the menu and finishes the game; teardown happens once the
		// controller runs the rest of the lifecycle. After that, speech must be shut down and the
		// player released, which is its END state.
		screen.pause().stop().destroy();
		assertTrue(shadowOf(game.tts).isShutdown());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.sound).getState());
	}

	@Test
	public void afterThreeSecondsWithoutProgressTheNextDotIsMarkedRed() throws Exception {
		gameGround game = open();
		connect(game, 1);
		// Right after the first dot is joined, only the 12 yellow circles are drawn.
		assertEquals(12, draw(game).getCirclePaintHistoryCount());
		Thread.sleep(3300);
		ShadowCanvas canvas = draw(game);
		// After 3.3 s with no further progress, a 13th circle is drawn in red at the second dot,
		// which is the next one to join.
		assertEquals(13, canvas.getCirclePaintHistoryCount());
		assertEquals(Color.RED, canvas.getDrawnCircle(12).paint.getColor());
		assertEquals(game.currentDotsPosition[1][0], canvas.getDrawnCircle(12).centerX, 0);
	}

	@Test
	public void theAdBannerLiesOverTheGame() {
		gameGround game = open();
		RelativeLayout layout = (RelativeLayout) game._panelView.getParent();
		// The panel is the first child and the banner the second; a RelativeLayout draws later
		// children on top, so the banner covers part of the game.
		assertEquals(game._panelView, layout.getChildAt(0));
		assertTrue(layout.getChildAt(1) instanceof AdView);
	}
}
