/*
 * Checks GridAdapter, which turns an array of WordSelection cells into TextViews for the board.
 * Letter size must shrink as the column count grows. A selected cell must be green with a
 * background, and an unselected one blue with none. A view handed back for reuse must be refilled
 * from whichever cell is asked for. Each getView call gets a FrameLayout parent, as a grid would
 * pass.
 */
package sybedor.androinstudio.drwordsearch.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.board.model.WordSelection;

@RunWith(RobolectricTestRunner.class)
public class GridAdapterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void lettersShrinkWithMoreColumnsOnThisNarrowScreen() {
		// The two arrays pair up by index: 4 columns give 32 px text and 9 give 18. The 40 passed
		// to the adapter stays the same throughout.
		int[] columns = {4, 5, 6, 7, 8, 9};
		int[] sizes = {32, 30, 27, 25, 21, 18};
		for (int i = 0; i < columns.length; i++) {
			GridAdapter adapter = new GridAdapter(context, new WordSelection[] {new WordSelection()}, 40, columns[i]);
			TextView letter = (TextView) adapter.getView(0, null, new FrameLayout(context));
			// The tolerance is 0, so any change to the sizing or to the test screen fails here.
			assertEquals("columns " + columns[i], sizes[i], letter.getTextSize(), 0f);
		}
	}

	@Test
	public void flaggedCellsAreHighlightedAndARecycledViewLosesIt() {
		WordSelection cell = new WordSelection();
		cell.setLetter('w');
		GridAdapter adapter = new GridAdapter(context, new WordSelection[] {cell}, 40, 4);
		FrameLayout parent = new FrameLayout(context);

		TextView letter = (TextView) adapter.getView(0, null, parent);
		assertEquals("w", letter.getText().toString());
		assertEquals(context.getResources().getColor(R.color.blue), letter.getCurrentTextColor());
		assertNull(letter.getBackground());

		cell.setSelected(true);
		// Passing the same view back as convertView simulates recycling. The adapter has to set,
		// and later clear, both the colour and the background.
		adapter.getView(0, letter, parent);
		assertEquals(context.getResources().getColor(R.color.green), letter.getCurrentTextColor());
		assertNotNull(letter.getBackground());

		cell.setSelected(false);
		// Deselecting must restore blue and drop the background, not only stop adding them.
		adapter.getView(0, letter, parent);
		assertEquals(context.getResources().getColor(R.color.blue), letter.getCurrentTextColor());
		assertNull(letter.getBackground());
	}

	@Test
	public void aRecycledViewShowsItsNewCellsLetter() {
		WordSelection[] cells = {new WordSelection(), new WordSelection()};
		cells[0].setLetter('w');
		cells[1].setLetter('x');
		GridAdapter adapter = new GridAdapter(context, cells, 40, 4);
		FrameLayout parent = new FrameLayout(context);

		TextView letter = (TextView) adapter.getView(0, null, parent);
		// The view first made for cell 0 must now show x, not the w left in it.
		assertEquals("x", ((TextView) adapter.getView(1, letter, parent)).getText().toString());
		// Changing the cell and asking again shows that the letter is read anew on every call.
		cells[1].setLetter('y');
		assertEquals("y", ((TextView) adapter.getView(1, letter, parent)).getText().toString());
	}
}
