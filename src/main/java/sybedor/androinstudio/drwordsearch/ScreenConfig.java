/*
 * Holds process-wide screen dimensions in static fields, which stay 480 by 800 until setWidth or
 * setHeight overwrites them.
 */
package sybedor.androinstudio.drwordsearch;

public class ScreenConfig
{
	public static boolean enabled = true;

	public static int getWidth()
	{
		return width;
	}

	public static void setWidth( final int width )
	{
		ScreenConfig.width = width;
	}

	public static void setHeight( final int height )
	{
		ScreenConfig.height = height;
	}

	private static int width = 480;

	private static int height = 800;
}
