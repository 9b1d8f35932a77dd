package sybedor.androinstudio.drwordsearch.game;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Serves random words from the asset files words/words-length-N through a two-slot buffer refilled
 * in the background.
 */
public class WordLoader
{
	private class WordLoadTask
			extends AsyncTask<Void, Integer, Void>
	{
		private int slot;

		private int length;

		private int lineLimit;

		private WordLoadTask( int slot, int length, int lineLimit )
		{
			this.slot = slot;
			this.length = length;
			this.lineLimit = lineLimit;
		}

		protected Void doInBackground( Void... params )
		{
			try
			{
				BufferedReader read = new BufferedReader( new InputStreamReader( context.getAssets().open( "words/words-length-" + length ) ) );

				int lineCount = 0;
				String line = read.readLine();

				// Takes the line at zero-based index lineLimit: a lineLimit of 3 skips three lines
				// and returns the fourth.
				while( line != null && lineCount++ < lineLimit )
				{
					line = read.readLine();
				}

				read.close();

				// If the file ends first, the slot keeps what it held, which is null before its
				// first fill.
				if( line != null )
				{
					// slot is the caller's running index, so it wraps onto the two buffer entries.
					words[slot % 2] = line;
				}
			}
			catch( Exception e )
			{
				// Any read failure also leaves the slot unchanged.
				e.printStackTrace();
			}

			return null;
		}
	}

	private Context context;

	private int index;

	private int lengthRange;

	private int minLength;

	/**
	 * This structure keeps track of the amount of latters of each category. It is used to skip a certain number of
	 * words in the lists.
	 */
	private static final int[] lengthCounts = new int[]
			{
					0, 0, 0, 0, 2213, 4835, 3000, 0, 0, 0, 0, 0  // Short 4-, 5-, 6-letter word file maintained
																	// for "E", "M", "H" settings
			};

	private Random random;

	/**
	 * Buffered words
	 */
	private String[] words;

	public WordLoader( final Context context, int minLength, int maxLength )
	{
		this.context = context;
		this.minLength = minLength;
		this.lengthRange = maxLength - minLength;
		this.random = new Random();
		this.words = new String[2];
		this.index = 0;

		// Load words into the queue
		for( int i = 0; i < this.words.length; i++ )
		{
			int length = pickLength();
			WordLoadTask t = new WordLoadTask( i, length, randomLineFor( length ) );
			t.execute();
		}
	}

	private int randomLineFor( int length )
	{
		// Only lengths 4, 5 and 6 have nonzero counts; any other length makes nextInt throw
		// IllegalArgumentException, and lengths above 11 index out of bounds.
		int max = lengthCounts[length];
		return this.random.nextInt( max );
	}

	private int pickLength()
	{
		// The range is inclusive: min 4 and max 6 gives 4 + nextInt(3), so 4 to 6.
		return this.minLength + this.random.nextInt( this.lengthRange + 1 );
	}

	public String nextWord()
	{
		int length = pickLength();
		int limit = randomLineFor( length );

		// Background thread to acquire the next word. An empty slot is loaded at once on this
		// thread, because a load queued behind a running task would never run before it.
		WordLoadTask t = new WordLoadTask( this.index, length, limit );
		if( this.words[this.index % 2] == null )
		{
			t.doInBackground();
		}
		else
		{
			t.execute();
		}

		// Return the word and increment the index, alternating between the two slots
		return this.words[this.index++ % 2];
	}
}
