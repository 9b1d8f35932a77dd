package sybedor.androinstudio.drwordsearch.ui.gameplay;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WordSearchViewPager extends ViewPager {
	/**
	 * This is never set to true, so both overrides return false. Swiping never turns pages; only
	 * setCurrentItem does.
	 */
	private boolean mPagingEnabled = false;

	public WordSearchViewPager (final Context context, final AttributeSet attrs) {
		super (context, attrs);
	}

	/* Le glissement entre les fenetres est desactive; 
	 * le changement de fenetre se fait uniquement par le code */
	@Override
	public boolean onInterceptTouchEvent (final MotionEvent event) {
		return mPagingEnabled && super.onInterceptTouchEvent (event);
	}

	@Override
	public boolean onTouchEvent (final MotionEvent event) {
		return mPagingEnabled && super.onTouchEvent (event);
	}
}
