/*
 * Base activity for full-screen, portrait-only screens. onCreate keeps the display awake and locks
 * portrait, and each onResume calls hideSystemUi to hide the status and navigation bars and the
 * action bar. Because onResume calls this overridable method, a subclass that overrides
 * hideSystemUi replaces the hiding.
 */
package sybedor.androinstudio.drwordsearch.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;

public class FullscreenActivity
        extends Activity
{

	/**
	 * Stores an orientation pass-in parameter
	 */
	protected int orientation = -1;

    /**
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
        super.onConfigurationChanged( newConfig );

		// Requests portrait again after every configuration change the activity handles itself, so
		// the lock still holds.
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	}

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
        getWindow().addFlags( LayoutParams.FLAG_KEEP_SCREEN_ON );
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	}

	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume because the immersive flags set in hideSystemUi can be cleared
		// while the activity is in the background.
		hideSystemUi();
	}

	/**
	 * Sets the system UI flags to maximize height availability
	 */
    protected void hideSystemUi()
	{
		// This default implementation simply removes the system UI
        getWindow().getDecorView().setSystemUiVisibility( 0
                                                                  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                                  | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                                  | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                                  | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );

		ActionBar actionBar = getActionBar();
		if( actionBar != null )
		{
			actionBar.hide();
		}
	}
}
