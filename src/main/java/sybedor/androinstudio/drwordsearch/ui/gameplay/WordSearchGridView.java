/*
 * A letter grid for one puzzle that lets the player drag a straight line across cells and reports
 * when the line spells the word forwards or backwards. The constructor takes the next non-null
 * puzzle by advancing the shared WordSearchActivity.puzzleIndex, so each grid built moves that
 * index past its own puzzle. Touch down fixes startCell, each move calls selectCell to highlight
 * the line up to the finger, and release calls checkWord, which notifies the listener on a match
 * or else clears the highlight. beginSelection reuses selectCell to highlight the stored answer
 * line from wordStart to wordEnd.
 */
package sybedor.androinstudio.drwordsearch.ui.gameplay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.GridView;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.adapter.GridAdapter;
import sybedor.androinstudio.drwordsearch.game.GameManager;
import sybedor.androinstudio.drwordsearch.board.generator.Puzzle;
import sybedor.androinstudio.drwordsearch.board.generator.WordUtils;
import sybedor.androinstudio.drwordsearch.board.model.Point;
import sybedor.androinstudio.drwordsearch.board.model.WordSelection;

import java.util.ArrayList;
import java.util.List;

public class WordSearchGridView extends GridView {
	private GridAdapter gridAdapter;
	private int columns, rows;
	private Point startCell, currentCell;
	public boolean wordFound = false;
	private WordFoundListener wordFoundListener;
	private List<WordSelection> selectedTiles;
	private String word, reverseWord;
	private int marginLeft;
	private int marginTop;
	private WordSelection[] tiles;
	private int cellSize;
	private float density;
	private Point wordStart, wordEnd;

	public interface WordFoundListener {
		void onWordFound();
	}

	/**
	 * ****************************************
	 * Methodes privees
	 * *************************************************
	 */

	private int cellColumn(final int pixelX) {
		// Subtracts marginLeft * density from the touch x, then divides by cellSize. With
		// marginLeft 16, density 2 and cellSize 60, x = 152 gives (152 - 32) / 60 = 2. Integer
		// division truncates toward zero, so offsets from -59 to 59 all give column 0.
		return (int) (pixelX - (marginLeft * density)) / cellSize;
	}

	private int cellRow(final int pixelY) {
		// marginTop is loaded from the same horizontal-margin dimension as marginLeft.
		return (int) (pixelY - (marginTop * density)) / cellSize;
	}

	private void checkWord() {
		final String selectedWord = getSelectedString();
		if (selectedWord != null) {
			// Testing both directions means a drag from either end of the word counts.
			if (word.equals(selectedWord) || reverseWord.equals(selectedWord)) {
				wordFound = true;
				// wordFound is set before the callback, so later touches are ignored and ACTION_UP
				// keeps the found line highlighted instead of clearing it.
				wordFoundListener.onWordFound();
			}
		}
	}

	private void clearSelection() {
		for (final WordSelection tile : selectedTiles) {
			tile.setSelected(false);
		}
		selectedTiles.clear();
	}

	/**
	 * Unlike clearSelection, this redraws the grid. selectCell uses the other variant because it
	 * notifies once after rebuilding the selection.
	 */
	private void clearSelectionAndRefresh() {
		for (final WordSelection tile : selectedTiles) {
			tile.setSelected(false);
		}
		selectedTiles.clear();
		gridAdapter.notifyDataSetChanged();
	}

	private String getSelectedString() {
		// currentCell stays null until selectCell first accepts a straight line, so a tap with no
		// drag checks nothing.
		if (currentCell == null || startCell == null) {
			return null;
		}

		final int xDiff = currentCell.x - startCell.x;
		final int yDiff = currentCell.y - startCell.y;
		int index, length = 0;

		
		if (xDiff != 0) {
			length = Math.abs (xDiff);
		}

		// On a diagonal |xDiff| equals |yDiff|, so the later assignment still gives the step
		// count. From (1,1) to (4,4) that is 3 steps, or 4 letters.
		if (yDiff != 0) {
			length = Math.abs (yDiff);
		}

		final StringBuilder builder = new StringBuilder();
		// Each step moves x and y by -1, 0 or +1 toward currentCell, following the drag direction.
		for (int i = 0; i < length + 1; i++) {
			final Point temp = new Point(startCell.x, startCell.y);

			if (xDiff != 0) {
				if (xDiff > 0) {
					temp.x = temp.x + i;
				} else {
					temp.x = temp.x - i;
				}
			}

			if (yDiff != 0) {
				if (yDiff > 0) {
					temp.y = temp.y + i;
				} else {
					temp.y = temp.y - i;
				}
			}

			// Row-major index: with 8 columns, column 3 of row 2 is 2 * 8 + 3 = 19. Cells outside
			// the tile array add no letter.
			index = (temp.y * columns) + temp.x;
			if (index >= 0 && index < tiles.length) {
				builder.append (tiles[index].getLetter());
			}
		}
		return builder.toString();
	}

	private void selectCell (final Point point) {
		// Restraindre la selection a la grille
		if (point.y < 0 || point.y >= rows || point.x < 0 || point.x >= columns) {
			return;
		}

		// Ne rien faire si c'est la meme cellule que celle deja selectionnee
		if (point.equals(currentCell)) {
			return;
		}

		// Il n'y a rien a faire si ce n'est pas une ligne diagonale, verticale ou horizontale
		// startCell must already be set, by ACTION_DOWN or beginSelection.
		final int xSpread = Math.abs (point.x - startCell.x);
		final int ySpread = Math.abs (point.y - startCell.y);
		// Accepts a diagonal, the same column or the same row. From (2,2), a move to (5,5) is
		// accepted, while (5,3) is ignored and keeps the previous highlight.
		final boolean lineSelected = (xSpread == ySpread) || (point.x - startCell.x == 0)
				|| (point.y - startCell.y == 0);
		if (!lineSelected) {
			return;
		}
		// Only a straight line becomes the selection that the release checks.
		currentCell = point;

		// Reinitialiser la selection
		clearSelection ();

		int index;
		final int xDiff = currentCell.x - startCell.x;
		final int yDiff = currentCell.y - startCell.y;
		int length = 0;
		if (xDiff != 0) {
			length = Math.abs (xDiff);
		}

		if (yDiff != 0) {
			length = Math.abs (yDiff);
		}

		// This is the same walk getSelectedString makes, so the highlighted tiles are exactly the
		// letters checked on release.
		for (int i = 0; i < length + 1; i++) {
			final Point temp = new Point(startCell.x, startCell.y);
			if (xDiff != 0) {
				if (xDiff > 0) {
					temp.x = temp.x + i;
				} else {
					temp.x = temp.x - i;
				}
			}

			if (yDiff != 0) {
				if (yDiff > 0) {
					temp.y = temp.y + i;
				} else {
					temp.y = temp.y - i;
				}
			}

			index = (temp.y * columns) + temp.x;
			if (index >= 0 && index < tiles.length) {
				final WordSelection tile = tiles[index];
				selectedTiles.add (tile);
				tile.setSelected (true);
			}
		}

		gridAdapter.notifyDataSetChanged();
	}
	
	// Commencer la selection
	public void beginSelection () {
		// Points the selection at the answer's two ends, so the solution is highlighted as if the
		// player had dragged it.
		startCell = wordStart;
		selectCell  (wordEnd);
	}
	
	public String getWord () {
		return word;
	}

	/**
	 * ********************************* Constructeur
	 * **********************************
	 */

	@SuppressWarnings("deprecation")
	public WordSearchGridView (final Context context, final AttributeSet attrs) {
		super (context, attrs);
		
		// Recuperer le puzzle de GameManager
		final GameManager gameManager = GameManager.getInstance ();
		Puzzle puzzle;
		do {
			// Post-increment reads the puzzle at the current index and then advances it; null
			// entries are skipped until a puzzle is found.
			puzzle = gameManager.getPuzzle (WordSearchActivity.puzzleIndex++);
		} while (puzzle == null);
		columns = puzzle.getColumns();
		rows = puzzle.getRows();
		word = puzzle.getWord();
		reverseWord = WordUtils.reverse (word);
		final List<Point> wordPositions = puzzle.getWordCells ();
		// Points here use x as the column and y as the row, as cellColumn, cellRow and the index
		// formula show, so each word cell's y and x are swapped into that order. Only the first
		// two entries, the start and the end, are used.
		wordStart = new Point (wordPositions.get (0).y, wordPositions.get (0).x);
		wordEnd = new Point (wordPositions.get (1).y, wordPositions.get (1).x);
		tiles = puzzle.getCells();
		selectedTiles = new ArrayList<WordSelection> (columns);

		// Recuperer les dimensions de la grille
		marginLeft = (int) getResources().getDimension (R.dimen.grid_horizontal_margin);
		marginTop = (int) getResources().getDimension (R.dimen.grid_horizontal_margin);
		final DisplayMetrics display = getResources().getDisplayMetrics();
		density = display.density;
		final int screenWidth = display.widthPixels;
		// Cell width is the screen width less the margin on both sides, shared among the columns.
		// For example, 1080 px wide with margin 16, density 3 and 10 columns gives (1080 - 96) /
		// 10 = 98.
		cellSize = (int) (screenWidth - marginLeft * 2 * density) / columns;

		setColumnWidth (cellSize);

		// Specifier l'adaptateur grille
		gridAdapter = new GridAdapter (context, tiles, cellSize, columns);
		setAdapter (gridAdapter);
	}

	/**
	 * Surcharge de l'ecouteur du toucher
	 */
	@Override
	public boolean onTouchEvent (final MotionEvent event) {
		// Returning false after a match leaves the touch unconsumed, so the grid becomes inert.
		if (wordFound) {
			return false;
		}

		//Recuperer la cellule touchee et set flag
		boolean handled = false;
		final int xTouchPixels = (int) event.getX();
		final int yTouchPixels = (int) event.getY();

		// Verifier l'action du toucher
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handled = true;
			// A press only records the anchor cell; nothing is highlighted until the finger moves.
			startCell = new Point (cellColumn (xTouchPixels), cellRow (yTouchPixels));
			break;

		case MotionEvent.ACTION_MOVE:
			handled = true;
			final Point touchedCell = new Point (cellColumn (xTouchPixels), cellRow (yTouchPixels));
			selectCell (touchedCell);
			break;

		case MotionEvent.ACTION_UP:
			handled = true;
			checkWord();
			// A miss clears the highlight; a match keeps it on screen.
			if (!wordFound) {
				clearSelectionAndRefresh ();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture is not handled and leaves any highlight as it is.
			break;

		default:
			break;
		}

		if (handled) {
			invalidate ();
		}

		return handled;
	}

	// Ecouteur WordFound
	public void setWordFoundListener (final WordFoundListener listener) {
		wordFoundListener = listener;
	}
}
