package sybedor.androinstudio.drwordsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.util.DeviceType;
import sybedor.androinstudio.drwordsearch.board.model.WordSelection;

/**
 * Supplies one TextView cell per WordSelection; the items array is kept by reference, so later
 * changes to it show on the next redraw.
 */
public class GridAdapter
		extends BaseAdapter
{

	static class ViewHolder
	{
		TextView label;
	}

	private int cellHeight;

	private Context context;

	private int columns;

	private LayoutInflater inflater;

	private WordSelection[] items;

	private boolean largeText;

	private boolean smallText;

	public GridAdapter( final Context context, final WordSelection[] items, final int cellHeight, final int columns )
	{
		this.context = context;
		this.items = items;
		this.cellHeight = cellHeight;
		this.columns = columns;
		this.inflater = ( LayoutInflater ) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// The screen class is read once here and kept for the adapter's lifetime.
		this.largeText = DeviceType.isLargeScreen( context );
		this.smallText = DeviceType.isNarrowScreen( context );
	}

	/**
	 * Returns a specific {@link WordSelection} details instance.
	 */
	public WordSelection getCell( final int position )
	{
		// Throws ArrayIndexOutOfBoundsException for a position outside the items array.
		return this.items[position];
	}

	/**
	 * @see android.widget.ListAdapter#getCount()
	 */
	@Override
	public int getCount()
	{
		return this.items.length;
	}

	/**
	 * @see android.widget.ListAdapter#getItem(int)
	 */
	@Override
	public Object getItem( final int position )
	{
		return getCell( position );
	}

	/**
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	@Override
	public long getItemId( final int position )
	{
		// NOTE: By my current working spec, we don't need the id passed in, we will pass the position
		return position;
	}

	/**
	 * Returns the view for a grid cell.
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView( final int position, View gridView, final ViewGroup parent )
	{
		WordSelection cellDetail = this.items[position];
		ViewHolder holder; // Speeds up performance by not looking up children everytime

		// Everything in this branch runs once per inflated view; only the letter, colour and
		// background below are applied on every call.
		if( gridView == null )
		{
			// Inflate and create a new view
			holder = new ViewHolder();
			gridView = this.inflater.inflate( R.layout.grid_item, null );
			// The root of grid_item must be a TextView or this cast fails.
			holder.label = ( TextView ) gridView;
			gridView.setTag( holder );

			// Set the label height from the cell data
			holder.label.setHeight( this.cellHeight );

			// Change font size based on the number of columns in the grid
			int fontSize;
			// 4 columns give 36, shrinking to 24 at 8 columns; fewer than 4 or more than 8 fall
			// through to 21, or 20 on small screens.
			if( 4 <= this.columns && this.columns < 5 )
			{
				fontSize = 36;
			}
			else if( 5 <= this.columns && this.columns < 6 )
			{
				fontSize = 34;
			}
			else if( 6 <= this.columns && this.columns < 7 )
			{
				fontSize = 30;
			}
			else if( 7 <= this.columns && this.columns < 8 )
			{
				fontSize = 28;
			}
			else if( 8 <= this.columns && this.columns < 9 )
			{
				fontSize = 24;
			}
			else if( !this.smallText )
			{
				fontSize = 21;
			}
			else
			{
				fontSize = 20;
			}

			// Adjust size for large or small devices
			if( this.largeText )
			{
				// Example: 8 columns gives 24 * 1.5 = 36 on a large screen, and 24 / 1.1 truncated
				// to 21 on a small one.
				fontSize = ( int ) ( fontSize * 1.5 );
			}
			else if( this.smallText )
			{
				fontSize = ( int ) ( fontSize / 1.1 );
			}
			// The single-argument setTextSize takes scaled pixels (sp).
			holder.label.setTextSize( fontSize );
		}
		else
		{
			// We get a view that is being reused
			holder = ( ViewHolder ) gridView.getTag();
		}

		// Set the label text from the cell data, so a recycled view shows this cell's letter
		holder.label.setText( "" + cellDetail.getLetter() );

		// update text color before returning view
		int labelColor;

		if( "SB".equals( "SB" ) )
		{
			labelColor = this.context.getResources().getColor( R.color.blue );
		}
		else
		{
			int row = position / this.columns;
			if( row % 2 == 0 )
			{
				labelColor = position % 2 == 0 ? this.context.getResources().getColor( R.color.blue ) : this.context.getResources().getColor( R.color.green );
			}
			else
			{
				labelColor = ( position - this.columns ) % 2 == 0 ? this.context.getResources().getColor( R.color.green ) : this.context.getResources()
						.getColor( R.color.blue );
			}
		}

		// Set on every call so a recycled view does not keep the previous cell's colour.
		holder.label.setTextColor( labelColor );

		// update the color of the label based on the selection state (if any)
		if( cellDetail.isSelected() )
		{
			if( !"bgc".equals( "fpc" ) )
			{
				// Flagged cells get the highlight, and their text colour replaces the one set
				// above.
				holder.label.setBackgroundResource( R.drawable.grid_item_highlight_green );
				holder.label.setTextColor( this.context.getResources().getColor( R.color.green ) );
			}
			else
			{
				holder.label.setBackgroundResource( R.drawable.grid_item_highlight_purple );
			}
		}
		else
		{
			// Resource 0 clears any highlight a recycled view still carries.
			holder.label.setBackgroundResource( 0 );
		}

		return gridView;
	}
}
