/*
 * Plays the game screen under Robolectric. Each test starts an Easy game as the menu does. It then
 * dispatches touch events to the grid on the current ViewPager page and clicks buttons, advancing
 * the paused main looper with idle() so that timers and page changes run. The helpers find the
 * word from the letters the adapter shows, so nothing depends on how the puzzle was built.
 * Assertions cover score, time left (a find adds 5000 ms, a skip takes 5000 ms), paging, the
 * results screen and the pause dialog.
 */
package sybedor.androinstudio.drwordsearch.ui.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.board.model.WordSelection;
import sybedor.androinstudio.drwordsearch.game.GameManager;
import sybedor.androinstudio.drwordsearch.game.GameManagerTest;
import sybedor.androinstudio.drwordsearch.settings.GameRequest;
import sybedor.androinstudio.drwordsearch.ui.ResultsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class WordSearchActivityTest {
	/**
	 * Row and column steps for the eight straight directions findWord tries.
	 */
	private static final int[][] DIRECTIONS = {{0, 1}, {1, 1}, {1, 0}, {1, -1}, {0, -1}, {-1, -1}, {-1, 0}, {-1, 1}};

	/**
	 * Reset by startGame before each test. It is kept so a test can pause, resume or destroy the
	 * activity.
	 */
	private ActivityController<WordSearchActivity> controller;
	private WordSearchActivity activity;
	private ViewPager pager;

	/** Starts a game as the menu's Easy button does, once the preload has finished. */
	@Before
	public void startGame() throws Exception {
		GameManager manager = GameManager.getInstance();
		manager.init(new GameRequest("T", "E", 120000L), RuntimeEnvironment.getApplication());
		manager.preload();
		// Lets preload finish, so the activity finds puzzles ready when it is set up.
		GameManagerTest.awaitBackgroundTasks();
		controller = Robolectric.buildActivity(WordSearchActivity.class).setup();
		activity = controller.get();
		pager = activity.findViewById(R.id.pager);
		// Waits for any background work queued while the activity was set up.
		GameManagerTest.awaitBackgroundTasks();
	}

	private static void idle(long millis) {
		// Advances the looper's clock by millis and runs every task due by then; idle(0) runs only
		// what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The page that the pager is on or scrolls to (nothing draws here, so a smooth scroll does not run). */
	private View currentPage() {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Page i sits at left = i * pager width. The child whose left matches the current
			// item's offset is the current page, even though no scroll has moved it.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page on screen");
	}

	private WordSearchGridView currentGrid() {
		return currentPage().findViewById(R.id.gridView);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static WordSelection cell(WordSearchGridView grid, int row, int column) {
		// The adapter holds cells row-major, and getNumColumns is the row width.
		return (WordSelection) grid.getAdapter().getItem(row * grid.getNumColumns() + column);
	}

	/** The word's first and last cells as {row, column, row, column}, read off the letters on screen. */
	private static int[] findWord(WordSearchGridView grid) {
		String word = grid.getWord();
		int size = grid.getNumColumns();
		for (int row = 0; row < size; row++) {
			for (int column = 0; column < size; column++) {
				for (int[] d : DIRECTIONS) {
					// End of the word from this start. Example: a 4-letter word at (0,3) going
					// down-left ends at (3,0), which is accepted; going up, it ends at row -3,
					// which is skipped.
					int endRow = row + d[0] * (word.length() - 1), endColumn = column + d[1] * (word.length() - 1);
					if (endRow < 0 || endRow >= size || endColumn < 0 || endColumn >= size) {
						continue;
					}
					StringBuilder read = new StringBuilder();
					for (int i = 0; i < word.length(); i++) {
						read.append(cell(grid, row + d[0] * i, column + d[1] * i).getLetter());
					}
					if (read.toString().equals(word)) {
						return new int[] {row, column, endRow, endColumn};
					}
				}
			}
		}
		throw new AssertionError("word not in grid: " + word);
	}

	private static void touch(WordSearchGridView grid, int action, int row, int column) {
		View child = grid.getChildAt(row * grid.getNumColumns() + column);
		long now = SystemClock.uptimeMillis();
		// The event is aimed at the centre of the cell's child view, in grid coordinates.
		MotionEvent event = MotionEvent.obtain(now, now, action, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void drag(WordSearchGridView grid, int fromRow, int fromColumn, int toRow, int toColumn) {
		// A single MOVE jumps from the start cell to the end cell, so the grid has to select the
		// line between them itself.
		touch(grid, MotionEvent.ACTION_DOWN, fromRow, fromColumn);
		touch(grid, MotionEvent.ACTION_MOVE, toRow, toColumn);
		touch(grid, MotionEvent.ACTION_UP, toRow, toColumn);
	}

	private void findCurrentWord(boolean reversed) {
		int[] at = findWord(currentGrid());
		if (reversed) {
			// Drags from the last letter back to the first; the score must be the same.
			drag(currentGrid(), at[2], at[3], at[0], at[1]);
		} else {
			drag(currentGrid(), at[0], at[1], at[2], at[3]);
		}
		// 1000 ms lets the scoring and the move to the next page run.
		idle(1000);
	}

	@Test
	public void draggingAlongTheWordEitherWayScoresAndMovesOn() {
		View firstPage = currentPage();
		assertEquals(currentGrid().getWord(), ((TextView) firstPage.findViewById(R.id.section_label)).getText().toString());
		long timeLeft = activity.getTimeLeft();

		findCurrentWord(false);
		assertEquals("1", text(R.id.tvScore));
		assertNotSame(firstPage, currentPage());
		assertEquals(currentGrid().getWord(), ((TextView) currentPage().findViewById(R.id.section_label)).getText().toString());
		// The find adds 5000 ms while idle() ran 1000 ms off the clock; 100 ms either way is
		// allowed.
		assertEquals(timeLeft + 5000 - 1000, activity.getTimeLeft(), 100);

		findCurrentWord(true);
		assertEquals("2", text(R.id.tvScore));
	}

	@Test
	public void onlyStraightLinesAreSelectedAndAWrongOneIsDroppedOnRelease() {
		WordSearchGridView grid = currentGrid();
		touch(grid, MotionEvent.ACTION_DOWN, 0, 0);
		// (0,0) to (1,2) is not a row, a column or a diagonal, so nothing may be lit.
		touch(grid, MotionEvent.ACTION_MOVE, 1, 2);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			assertFalse(((WordSelection) grid.getAdapter().getItem(i)).isSelected());
		}

		// (1,1) is on the diagonal, so both end cells light up while the neighbour (0,1) stays
		// off.
		touch(grid, MotionEvent.ACTION_MOVE, 1, 1);
		assertTrue(cell(grid, 0, 0).isSelected());
		assertTrue(cell(grid, 1, 1).isSelected());
		assertFalse(cell(grid, 0, 1).isSelected());

		// Releasing on a line that does not spell the word clears the selection, keeps the score
		// at 0 and stays on the page.
		touch(grid, MotionEvent.ACTION_UP, 1, 1);
		assertFalse(cell(grid, 0, 0).isSelected());
		assertFalse(cell(grid, 1, 1).isSelected());
		assertEquals("0", text(R.id.tvScore));
		assertEquals(grid, currentGrid());
	}

	@Test
	public void aDragThatEndsOffTheLineIsCheckedAlongItsHighlightedTiles() {
		WordSearchGridView grid = currentGrid();
		int[] at = findWord(grid);
		int size = grid.getNumColumns();
		// Picks a cell off the line: one row and two columns from the start, stepping back where
		// that would leave the grid. Example: on a 4x4 grid from (3,2), it picks (2,0).
		int offRow = at[0] + (at[0] + 1 < size ? 1 : -1), offColumn = at[1] + (at[1] + 2 < size ? 2 : -2);
		touch(grid, MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(grid, MotionEvent.ACTION_MOVE, at[2], at[3]);
		touch(grid, MotionEvent.ACTION_MOVE, offRow, offColumn);
		touch(grid, MotionEvent.ACTION_UP, offRow, offColumn);
		idle(1000);
		// The release is off the line yet still scores, so the word is checked along the tiles
		// last highlighted.
		assertEquals("1", text(R.id.tvScore));
	}

	@Test
	public void skipShowsTheAnswerThenMovesOnWithLessTime() {
		WordSearchGridView grid = currentGrid();
		int[] at = findWord(grid);
		long timeLeft = activity.getTimeLeft();

		activity.findViewById(R.id.bSkip).performClick();
		// 100 ms after the skip, the answer is shown: every cell from start to end, stepped with
		// signum, is selected, and the page has not yet changed.
		idle(100);
		int length = grid.getWord().length() - 1;
		int dRow = Integer.signum(at[2] - at[0]), dColumn = Integer.signum(at[3] - at[1]);
		for (int i = 0; i <= length; i++) {
			assertTrue(cell(grid, at[0] + dRow * i, at[1] + dColumn * i).isSelected());
		}
		assertEquals(grid, currentGrid());

		idle(1000);
		assertNotSame(grid, currentGrid());
		assertEquals("0", text(R.id.tvScore));
		// Moving on costs no score. The clock lost the 5000 ms skip penalty plus the 1100 ms that
		// ran.
		assertEquals(timeLeft - 5000 - 1100, activity.getTimeLeft(), 100);
	}

	@Test
	public void timeRunningOutOpensTheResults() {
		findCurrentWord(false);
		activity.findViewById(R.id.bSkip).performClick();
		idle(1000);

		// Runs the clock down to 9500 ms left; the timer then reads 10 in red.
		idle(activity.getTimeLeft() - 9500);
		TextView timer = activity.findViewById(R.id.tvTimer);
		assertEquals("10", timer.getText().toString());
		assertEquals(activity.getResources().getColor(R.color.red), timer.getCurrentTextColor());

		// 10 more seconds end the game. Score 1 and skipped 1 come from the earlier find and skip,
		// and the game activity finishes.
		idle(10000);
		assertEquals("0", timer.getText().toString());
		Intent results = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
		assertEquals(1, results.getIntExtra("score", -1));
		assertEquals(1, results.getIntExtra("skipped", -1));
		assertTrue(activity.isFinishing());

		// Feeds the same Intent to ResultsActivity to check the text it shows.
		ResultsActivity shown = Robolectric.buildActivity(ResultsActivity.class, results).setup().get();
		assertEquals("Score: 1", ((TextView) shown.findViewById(R.id.tvResultScore)).getText().toString());
		assertEquals("Skipped: 1", ((TextView) shown.findViewById(R.id.tvResultSkipped)).getText().toString());
	}

	private Dialog pauseDialog() {
		// idle(0) runs the posted work that shows the dialog; getLatestDialog returns the one
		// created last.
		idle(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void pausingJustAfterASkipHoldsTheTimeUntilResume() {
		long timeLeft = activity.getTimeLeft();
		activity.findViewById(R.id.bSkip).performClick();
		idle(100);
		activity.findViewById(R.id.bPause).performClick();
		Dialog dialog = pauseDialog();
		idle(5000);
		// The 5000 ms taken is the skip penalty plus the 100 ms that ran; the 5 s spent in the
		// dialog does not count.
		assertEquals(timeLeft - 100 - 5000, activity.getTimeLeft(), 100);

		dialog.findViewById(R.id.bResume).performClick();
		idle(2000);
		// Only the 2000 ms after resume are taken, so the skip's pending page change does not
		// charge the penalty again.
		assertEquals(timeLeft - 100 - 5000 - 2000, activity.getTimeLeft(), 100);
	}

	@Test
	public void pauseDialogResumesRestartsAndQuits() {
		findCurrentWord(false);
		activity.findViewById(R.id.bPause).performClick();
		Dialog dialog = pauseDialog();
		long timeLeft = activity.getTimeLeft();
		assertEquals("1", ((TextView) dialog.findViewById(R.id.tvScorePause)).getText().toString());
		// The dialog shows timeLeft / 1000 + 1 seconds; for example, 117400 ms shows 118.
		assertEquals(Long.toString(timeLeft / 1000 + 1), ((TextView) dialog.findViewById(R.id.tvTimePause)).getText().toString());
		idle(5000);
		// Exact equality: the remaining time does not move at all while paused.
		assertEquals(timeLeft, activity.getTimeLeft());

		dialog.findViewById(R.id.bResume).performClick();
		idle(2000);
		assertFalse(dialog.isShowing());
		assertEquals(timeLeft - 2000, activity.getTimeLeft(), 100);

		// Pausing and resuming the activity itself brings the pause dialog up again.
		controller.pause().resume();
		dialog = pauseDialog();
		dialog.findViewById(R.id.bRestart).performClick();
		idle(0);
		assertEquals("0", text(R.id.tvScore));
		// Restart sets the score to 0 and the time back to the request's full 120000 ms.
		assertEquals(120000, activity.getTimeLeft(), 100);

		// The back button also opens the pause dialog, and its Quit button finishes the activity.
		activity.onBackPressed();
		dialog = pauseDialog();
		dialog.findViewById(R.id.bQuit).performClick();
		assertTrue(activity.isFinishing());
	}
}
