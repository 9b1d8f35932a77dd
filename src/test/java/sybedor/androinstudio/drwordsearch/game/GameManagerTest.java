/*
 * Checks GameManager, the singleton that loads words and builds puzzles in the background once it
 * is set up with init and preload. For each difficulty, it compares the puzzles with the matching
 * asset word list, the grid size and a straight reading of the word. The wait for background work
 * goes through AsyncTask's serial executor. The activity tests reuse that wait helper. Each case
 * calls GameManager.reset() before getInstance().
 */
package sybedor.androinstudio.drwordsearch.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import sybedor.androinstudio.drwordsearch.board.generator.Puzzle;
import sybedor.androinstudio.drwordsearch.board.model.Point;
import sybedor.androinstudio.drwordsearch.board.model.WordSelection;
import sybedor.androinstudio.drwordsearch.settings.GameRequest;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

	/** Background tasks run one after another, so one more task ends after all those before it. */
	public static void awaitBackgroundTasks() throws Exception {
		// This wait only works if the manager's loads run on AsyncTask.SERIAL_EXECUTOR, which runs
		// one task at a time in order; work sent elsewhere is not waited for. The 60-second bound
		// turns a stuck load into a TimeoutException.
		FutureTask<Void> marker = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(marker);
		marker.get(60, TimeUnit.SECONDS);
	}

	private static List<String> wordsOfLength(Context context, int length) throws Exception {
		List<String> words = new ArrayList<>();
		// Reads one word per line from the asset for the given length; a puzzle's word must be in
		// this list.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("words/words-length-" + length)))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				words.add(line);
			}
		}
		return words;
	}

	@Test
	public void eachDifficultyGivesPuzzlesOfItsWordLengthAndSize() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String[] difficulties = {"E", "M", "H"};
		int[] wordLengths = {4, 5, 6};
		int[] sizes = {4, 6, 8};
		// Pinning the line counts makes any change to a word list fail here.
		int[] lineCounts = {2213, 4835, 3000};
		// Entries match by index: E, M and H mean 4-, 5- and 6-letter words on 4x4, 6x6 and 8x8
		// grids.
		for (int d = 0; d < difficulties.length; d++) {
			GameManager.reset();
			GameManager manager = GameManager.getInstance();
			manager.init(new GameRequest("T", difficulties[d], 120000L), context);
			manager.preload();
			awaitBackgroundTasks();
			List<String> words = wordsOfLength(context, wordLengths[d]);
			assertEquals(lineCounts[d], words.size());

			for (int index = 0; index < 2; index++) {
				Puzzle puzzle = manager.getPuzzle(index);
				assertNotNull(puzzle);
				String word = puzzle.getWord();
				assertTrue(word, words.contains(word));
				assertEquals(sizes[d], puzzle.getRows());
				assertEquals(sizes[d], puzzle.getColumns());

				WordSelection[] cells = puzzle.getCells();
				assertEquals(sizes[d] * sizes[d], cells.length);
				for (WordSelection cell : cells) {
					// Every cell, filler included, must hold a letter of the word.
					assertTrue(word.indexOf(cell.getLetter()) >= 0);
				}

				Point start = puzzle.getWordCells().get(0);
				Point end = puzzle.getWordCells().get(1);
				// signum turns the offset between first and last cell into a unit step. Example:
				// "been" from (1,3) to (4,0) gives dx = 1, dy = -1.
				int dx = Integer.signum(end.x - start.x), dy = Integer.signum(end.y - start.y);
				StringBuilder read = new StringBuilder();
				for (int i = 0; i < word.length(); i++) {
					// Row-major with x as the row, so (x, y) is at x * size + y.
					read.append(cells[(start.x + i * dx) * sizes[d] + start.y + i * dy].getLetter());
				}
				assertEquals(word, read.toString());
				// The end must lie exactly length - 1 steps on, so the two cells span the whole
				// word and no more.
				assertEquals(end, new Point(start.x + (word.length() - 1) * dx, start.y + (word.length() - 1) * dy));
			}
			// Waits again so work queued by getPuzzle ends before the next reset.
			awaitBackgroundTasks();
		}
	}

	/** The fills queued before a second init run before the new word loader's own loads. */
	@Test
	public void fillsQueuedBeforeAnotherInitStillGetWords() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GameManager.reset();
		GameManager manager = GameManager.getInstance();
		manager.init(new GameRequest("T", "E", 120000L), context);
		manager.preload();
		manager.getPuzzle(0);
		manager.init(new GameRequest("T", "M", 120000L), context);
		awaitBackgroundTasks();
		// Six rows means the puzzle served after the second init uses the Medium size.
		assertEquals(6, manager.getPuzzle(0).getRows());
		awaitBackgroundTasks();
	}
}
