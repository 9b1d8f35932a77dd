/*
 * Checks how Puzzle places its single word. Over many random runs, the word must be readable
 * exactly once along the eight straight directions. On non-square grids, its first cell must
 * sometimes lie beyond the shorter side. copies() reads the grid itself, so it does not rely on
 * where Puzzle says it put the word.
 */
package sybedor.androinstudio.drwordsearch.board.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sybedor.androinstudio.drwordsearch.board.model.Point;
import sybedor.androinstudio.drwordsearch.board.model.WordSelection;

public class PuzzleTest {
	/**
	 * Row and column steps for the eight directions. Cells are stored row-major, so (row, column)
	 * is at row * columns + column.
	 */
	private static final int[][] DIRECTIONS = {{0, 1}, {1, 1}, {1, 0}, {1, -1}, {0, -1}, {-1, -1}, {-1, 0}, {-1, 1}};

	/** How many straight lines of the grid spell the word, read in any of the eight directions. */
	private static int copies(Puzzle puzzle) {
		String word = puzzle.getWord();
		int rows = puzzle.getRows(), columns = puzzle.getColumns(), last = word.length() - 1;
		WordSelection[] cells = puzzle.getCells();
		int copies = 0;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				for (int[] d : DIRECTIONS) {
					// Only the end cell is checked, since the path is straight. Example: in a 4x4
					// grid, "been" (last = 3) starting at row 2 and going down ends at row 5, so
					// it is skipped.
					if (row + d[0] * last < 0 || row + d[0] * last >= rows || column + d[1] * last < 0 || column + d[1] * last >= columns) {
						continue;
					}
					StringBuilder read = new StringBuilder();
					for (int i = 0; i <= last; i++) {
						read.append(cells[(row + d[0] * i) * columns + column + d[1] * i].getLetter());
					}
					// A palindrome would count twice, once from each end; neither word tested here
					// is one.
					copies += read.toString().equals(word) ? 1 : 0;
				}
			}
		}
		return copies;
	}

	/** "been" leans on placements carried two cells on; "hill" repeats its last letter inside. */
	@Test
	public void theWordIsSpelledOnlyOnceEvenWithRepeatedLetters() {
		for (String word : new String[] {"been", "hill"}) {
			// Placement is random, so 500 runs per word make a rare duplicate likely to show up.
			for (int i = 0; i < 500; i++) {
				Puzzle puzzle = new Puzzle(4, 4, word, "CW");
				puzzle.generate();
				assertEquals(word, 1, copies(puzzle));
			}
		}
	}

	/**
	 * The timeout fails the test if generation runs longer than 60 seconds.
	 */
	@Test(timeout = 60000)
	public void wideAndTallGridsPlaceTheWordAcrossAllTheirRowsAndColumns() {
		int[][] sizes = {{5, 10}, {10, 5}};
		for (int[] size : sizes) {
			int furthest = 0;
			for (int i = 0; i < 50; i++) {
				Puzzle puzzle = new Puzzle(size[0], size[1], "look", "CW");
				puzzle.generate();
				assertEquals(1, copies(puzzle));
				Point start = puzzle.getWordCells().get(0);
				// Tracks the start along the longer axis: x when the first size is the larger, y
				// otherwise.
				furthest = Math.max(furthest, size[0] > size[1] ? start.x : start.y);
			}
			// Over 50 runs, some start must reach index 5 or more on the longer side. Otherwise
			// every start stayed within the first five cells.
			assertTrue("the word never starts beyond the shorter side", furthest >= Math.min(size[0], size[1]));
		}
	}
}
