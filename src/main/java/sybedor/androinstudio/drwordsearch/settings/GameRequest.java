package sybedor.androinstudio.drwordsearch.settings;

/**
 * What the menu asks GameManager for: a game type, a difficulty code ("E", "M" or "H") and a time
 * limit in milliseconds.
 */
public class GameRequest
{
	private String type;

	private String difficulty;

	private long timeLimit;

	public GameRequest( final String type, final String difficulty, final long timeLimit )
	{
		this.type = type;
		this.difficulty = difficulty;
		this.timeLimit = timeLimit;
	}

	public String getDifficulty()
	{
		return this.difficulty;
	}

	public long getTimeLimit()
	{
		return this.timeLimit;
	}
}
