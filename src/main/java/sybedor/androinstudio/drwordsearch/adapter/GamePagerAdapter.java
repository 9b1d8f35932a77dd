package sybedor.androinstudio.drwordsearch.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import sybedor.androinstudio.drwordsearch.ui.gameplay.WordSearchFragment;

/**
 * Pager adapter with an effectively endless page count, where every page is a fresh
 * WordSearchFragment.
 */
public class GamePagerAdapter
		extends FragmentPagerAdapter
{
	private SparseArray<String> tags = new SparseArray<String>();

	private Context context;

	private FragmentManager fragmentManager;

	public GamePagerAdapter( final FragmentManager fm, final Context context )
	{
		super( fm );
		this.fragmentManager = fm;
		this.context = context;
	}

	/**
	 * Return the Fragment associated with a specified position.
	 */
	@Override
	public Fragment getItem( final int position )
	{
		// The position is ignored; each page gets the same fragment class with no arguments.
		return Fragment.instantiate( this.context, WordSearchFragment.class.getName(), null );
	}

	/**
	 * We need to capture the system-generated fragment tags so we can come back and find them later.
	 */
	@Override
	public Object instantiateItem( final ViewGroup container, final int position )
	{
		Object item = super.instantiateItem( container, position );

		if( item instanceof Fragment )
		{
			String tag = ( ( Fragment ) item ).getTag();
			// Stored under the raw pager position; instantiating the same position again
			// overwrites the tag.
			this.tags.put( position, tag );
		}

		return item;
	}

	/**
	 * We will simulate infinity, so the ViewPager will go into infinite mode. Subtract two whenever we go to the base
	 * adapter
	 */
	@Override
	public int getCount()
	{
		return Integer.MAX_VALUE;
	}

	public Fragment getCachedFragment( final int position )
	{
		// Callers pass a position two ahead of the stored key: asking for 7 reads the tag stored
		// for 5. Returns null when none was recorded.
		String tag = this.tags.get( position - 2 );

		if( tag == null )
		{
			return null;
		}

		return this.fragmentManager.findFragmentByTag( tag );
	}
}
