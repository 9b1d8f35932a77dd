package sybedor.androinstudio.drwordsearch.game;

import android.content.Context;
import android.os.AsyncTask;

import sybedor.androinstudio.drwordsearch.board.generator.Puzzle;
import sybedor.androinstudio.drwordsearch.settings.GameRequest;

import java.util.Random;

/**
 * Process-wide holder of two spare puzzles; init must run before preload or getPuzzle, because
 * generatePuzzle reads wordSource.
 */
public class GameManager
{
	private class InitTask
			extends AsyncTask<Void, Integer, Void>
	{
		protected Void doInBackground( Void... params )
		{
			for( int i = 0; i < GameManager.this.puzzles.length; i++ )
			{
				GameManager.this.puzzles[i] = generatePuzzle();
			}

			return null;
		}
	}

	private class SlotFillTask
			extends AsyncTask<Void, Integer, Void>
	{
		private int slot;

		public SlotFillTask( int slot )
		{
			this.slot = slot;
		}

		protected Void doInBackground( Void... params )
		{
			GameManager.this.puzzles[this.slot] = generatePuzzle();
			return null;
		}
	}

	private static GameManager instance;

	public static GameManager getInstance()
	{
		// Created lazily without locking.
		if( instance == null )
		{
			instance = new GameManager();
		}

		return instance;
	}

	public static void reset()
	{
		// The next getInstance starts with empty slots, no settings and no word source.
		instance = null;
	}

	private int maxSize;

	private int minSize;

	private Random random;

	private GameRequest settings;

	/**
	 * The array of "spare" puzzles
	 */
	private Puzzle[] puzzles;

	/**
	 * Source of words for new puzzles
	 */
	private WordLoader wordSource;

	/**
	 * Private constructor
	 */
	private GameManager()
	{
		this.random = new Random();
		this.puzzles = new Puzzle[2];
	}

	/**
	 * Creates a single puzzle.
	 */
	private Puzzle generatePuzzle()
	{
		// Get the next word and manipulate the board size
		String word = null;
		// nextWord loads an empty slot at once, so it returns null only while a word file cannot
		// be read, and this loops until a word arrives.
		while( null == word )
		{
			word = this.wordSource.nextWord();
		}

		// Set the size (determine length, add compensation, add randomness [min/max size])
		int size = word.length() + this.minSize;
		// Example: medium with a 5-letter word and min and max 1 gives a 6 x 6 grid. The random
		// term only applies when maxSize exceeds minSize, which no difficulty in init sets.
		if( this.maxSize - this.minSize > 0 )
		{
			size += this.random.nextInt( this.maxSize - this.minSize + 1 );
		}

		// Generate the puzzle to be used and return it to the pool
		Puzzle puzzle = new Puzzle( size, size, word, "CW" );
		puzzle.generate();
		return puzzle;
	}

	/**
	 * Retrieves a puzzle for the given index. For a non-negative index, asynch loading is kicked off to prepare the
	 * next puzzle.
	 */
	public Puzzle getPuzzle( final int index )
	{
		// INFINITY CHECK:
		if( index < 0 )
		{
			// CASE INFINITY! Just get the next puzzle immediately
			return generatePuzzle();
		}

		// Index 4 maps to slot 0. The puzzle in the slot is returned as it is, which may be null
		// if its fill has not finished, and the same slot is then regenerated in the background.
		Puzzle p = this.puzzles[index % this.puzzles.length];
		SlotFillTask t = new SlotFillTask( index % this.puzzles.length );
		t.execute();
		return p;
	}

	/**
	 * An unknown difficulty code leaves the word source and sizes from a previous init, or null
	 * and 0 on first use.
	 */
	public void init( final GameRequest settings, final Context context )
	{

		this.settings = settings;

		// Choose the word lengths and the size compensation based on the requested difficulty
		if( this.settings.getDifficulty().equals( "E" ) )
		{
			this.wordSource = new WordLoader( context, 4, 4 );
			this.minSize = 0; // Do not "unfairly" expand size of easy puzzles
			this.maxSize = 0;
		}
		else if( this.settings.getDifficulty().equals( "M" ) )
		{
			this.wordSource = new WordLoader( context, 5, 5 );
			this.minSize = 1;
			this.maxSize = 1; // Do not add additional randomness to medium puzzles
		}
		else if( this.settings.getDifficulty().equals( "H" ) )
		{
			this.wordSource = new WordLoader( context, 6, 6 );
			this.minSize = 2;
			this.maxSize = 2; // Do not add additional randomness to large puzzles
		}
		else if( this.settings.getDifficulty().equals( "A" ) )
		{
			this.wordSource = new WordLoader( context, 9, 11 );
			this.minSize = 3;
			this.maxSize = 3;
		}
	}

	/**
	 * Loads the initial "buffered" or spare puzzles.
	 */
	public void preload()
	{
		// Both slots are filled on one background task, so getPuzzle called before it finishes can
		// return null.
		InitTask t = new InitTask();
		t.execute();
	}

	/**
	 * @return the settings
	 */
	public GameRequest getSettings()
	{
		return this.settings;
	}
}
