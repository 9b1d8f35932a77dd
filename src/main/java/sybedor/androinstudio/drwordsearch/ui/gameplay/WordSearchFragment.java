/*
 * One page of the puzzle pager: it inflates a layout whose grid view loads its own puzzle, shows
 * that puzzle's word in white above the grid, and makes the host activity the grid's word-found
 * listener. The host must implement WordSearchGridView.WordFoundListener.
 */
package sybedor.androinstudio.drwordsearch.ui.gameplay;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sybedor.androinstudio.drwordsearch.R;

public class WordSearchFragment extends Fragment {
	private WordSearchGridView gridView;
	
	/**
	 * gridView is set only in onCreateView, so this works only after the page's view has been
	 * created.
	 */
	public void beginSelection () {
		gridView.beginSelection ();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate (R.layout.wordsearch_fragment, container, false);
		final TextView tvWord = (TextView) rootView.findViewById (R.id.section_label);
		gridView = (WordSearchGridView) rootView.findViewById (R.id.gridView);
		gridView.setWordFoundListener ((WordSearchGridView.WordFoundListener) getActivity ());
		tvWord.setText (gridView.getWord ());
		tvWord.setTextColor (Color.WHITE);
		return rootView;
	}
}
