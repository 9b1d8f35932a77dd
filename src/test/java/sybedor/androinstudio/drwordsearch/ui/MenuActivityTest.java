/*
 * Drives MenuActivity as the launcher opens it. It waits for the ticker thread's first tick, which
 * puts the three rows one screen width to the left. It lets them slide back to x = 0, taps Medium,
 * and checks the GameManager settings and the game screen that starts. Finally it destroys the
 * activity and checks that no more ticks reach the main looper. Real sleeps are used because the
 * ticks come from another thread on wall-clock time.
 */
package sybedor.androinstudio.drwordsearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.game.GameManager;
import sybedor.androinstudio.drwordsearch.game.GameManagerTest;
import sybedor.androinstudio.drwordsearch.ui.gameplay.WordSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void rowsSlideInAndMediumStartsAGame() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Also checks that the manifest's launcher entry points at MenuActivity.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MenuActivity.class.getName(), launcher.getComponent().getClassName());
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, launcher).create();
		MenuActivity activity = controller.get();
		LinearLayout[] rows = {activity.findViewById(R.id.ll1), activity.findViewById(R.id.ll2), activity.findViewById(R.id.ll4)};
		float width = activity.getResources().getDisplayMetrics().widthPixels;

		// The ticker thread posts its ticks in real time: the first one sets the rows off screen.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 5000;
		// Polls every 5 ms, for up to 5 s, until something is queued on the main looper.
		while (looper.isIdle()) {
			assertTrue("no tick posted", System.currentTimeMillis() < deadline);
			Thread.sleep(5);
		}
		// Runs only that first task, so the rows are seen at their start position before any later
		// tick moves them.
		looper.runOneTask();
		for (LinearLayout row : rows) {
			assertEquals(-width, row.getX(), 0f);
		}

		// A half-second pause, then each row slides in for half a second.
		Thread.sleep(2200);
		// The 2.2 s sleep is well past the pause plus the slide, and idle() runs every tick queued
		// in that time.
		looper.idle();
		for (LinearLayout row : rows) {
			assertEquals(0f, row.getX(), 0f);
		}

		activity.findViewById(R.id.bMenuMedium).performClick();
		// The click starts GameManager work on the serial executor; waiting lets it finish before
		// the settings are read.
		GameManagerTest.awaitBackgroundTasks();
		assertEquals("M", GameManager.getInstance().getSettings().getDifficulty());
		assertEquals(120000L, GameManager.getInstance().getSettings().getTimeLimit());
		assertEquals(WordSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Once the menu is destroyed, the ticker thread stops posting ticks.
		controller.destroy();
		// Sleep, drain, then sleep again. A tick already on its way at destroy may still land
		// once, but after the drain the looper must stay empty.
		Thread.sleep(100);
		looper.idle();
		Thread.sleep(100);
		assertTrue("ticks still posted", looper.isIdle());
	}
}
