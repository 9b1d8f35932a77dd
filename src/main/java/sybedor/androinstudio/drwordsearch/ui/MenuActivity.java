/*
 * Shows the difficulty menu. onCreate stores the screen size in ScreenConfig, wires the three
 * buttons to this listener, loads a banner ad, sets fonts, and starts a Tween timeline that a
 * background ticker drives on the UI thread. A click turns the button id into a mode letter,
 * initialises and preloads the GameManager singleton, then opens WordSearchActivity. onResume
 * resets that manager each time the menu returns to the front, and onDestroy clears running so the
 * ticker loop ends.
 */
package sybedor.androinstudio.drwordsearch.ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.ScreenConfig;
import sybedor.androinstudio.drwordsearch.base.GooglePlayActivity;
import sybedor.androinstudio.drwordsearch.LayoutPositionProperty;
import sybedor.androinstudio.drwordsearch.game.GameManager;
import sybedor.androinstudio.drwordsearch.settings.GameRequest;
import sybedor.androinstudio.drwordsearch.ui.gameplay.WordSearchActivity;

public class MenuActivity extends GooglePlayActivity implements View.OnClickListener {
	LinearLayout topLayout;
	LinearLayout midLayout;
	LinearLayout bottomLayout;
	TextView titleView;

	Button easyButton;
	Button mediumButton;
	Button hardButton;
	AdView adView;

	private TweenManager tweenManager;
	/**
	 * Volatile so the ticker thread sees the false that onDestroy writes on the UI thread.
	 */
	private volatile boolean running = true;

	/**
	 * Background loop that posts elapsed seconds to the UI thread about every 16 ms, so tweenManager is
	 * only called on the UI thread. It stops only once running is false, and interrupts are
	 * ignored.
	 */
	private void startTicker() {
		new Thread(new Runnable() {

			// -1 marks the first pass, which only records the time and posts nothing, so every
			// posted tick carries a real elapsed interval.
			private long lastTime = -1;

			@Override
			public void run() {
				while (running) {

					long currentTime;
					if (lastTime > 0) {
						currentTime = System.currentTimeMillis();
						// Milliseconds to seconds, so a 16 ms gap between passes gives dT = 0.016.
						final float dT = (currentTime - lastTime) / 1000f;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tweenManager.update(dT);
							}
						});
					} else {
						currentTime = System.currentTimeMillis();
					}

					lastTime = currentTime;

					try {
						Thread.sleep(16L);
					} catch (InterruptedException e) {
					}
				}
			}
		}).start();
	}

	private void animateButtonsIn() {
		// Inside one sequence the three set calls jump each layout's property 1 to minus the
		// screen width, then after a 0.5 s pause the three 0.5 s tweens back to 0 run one after
		// another, about 2 s in all; the width comes from ScreenConfig, so storeScreenSize must
		// already have run.
		Timeline
				.createSequence()
				.beginSequence()
				.push(Tween.set(topLayout, 1).target(-1 * ScreenConfig.getWidth()))
				.push(Tween.set(midLayout, 1).target(-1 * ScreenConfig.getWidth()))
				.push(Tween.set(bottomLayout, 1).target(-1 * ScreenConfig.getWidth()))
				.pushPause(.5f)
				.push(Tween.to(topLayout, 1, .5f).target(0f))
				.push(Tween.to(midLayout, 1, .5f).target(0f))
				.push(Tween.to(bottomLayout, 1, .5f).target(0f))
				.end().start(tweenManager);
	}

	/**
	 * Saves the display size in pixels to ScreenConfig's shared statics, which animateButtonsIn
	 * reads.
	 */
	private void storeScreenSize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ScreenConfig.setWidth(metrics.widthPixels);
		ScreenConfig.setHeight(metrics.heightPixels);
	}

	@Override
	public void onClick(View view) {
		// Stays null for any view id other than the three menu buttons.
		String mode = null;
		switch (view.getId()) {
		case R.id.bMenuEasy:
			mode = "E";
			break;
		case R.id.bMenuMedium:
			mode = "M";
			break;
		case R.id.bMenuHard:
			mode = "H";
			break;
		}
		GameManager manager = GameManager.getInstance();
		GameRequest request = new GameRequest("T", mode,
				120000L);
		// init must come before preload; the application context is passed because it outlives
		// this activity.
		manager.init(request, getApplicationContext());
		manager.preload();
		Intent gameIntent = new Intent(getApplicationContext(),
				WordSearchActivity.class);
		startActivity(gameIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any layout work so the screen width is ready when animateButtonsIn reads it.
		storeScreenSize();
		setContentView(R.layout.activity_menu);

		topLayout = (LinearLayout) findViewById(R.id.ll1);
		midLayout = (LinearLayout) findViewById(R.id.ll2);
		bottomLayout = (LinearLayout) findViewById(R.id.ll4);
		easyButton = (Button) findViewById(R.id.bMenuEasy);
		mediumButton = (Button) findViewById(R.id.bMenuMedium);
		hardButton = (Button) findViewById(R.id.bMenuHard);

		easyButton.setOnClickListener(this);
		mediumButton.setOnClickListener(this);
		hardButton.setOnClickListener(this);

		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		adView = (AdView) findViewById(R.id.w1);
		final AdRequest adRequest = new AdRequest.Builder().build();
		// Reloads the same request both after a failed load and after the ad is closed.
		adView.setAdListener(new AdListener() {
                
			@Override
			public void onAdFailedToLoad(int error){
				adView.loadAd(adRequest);
			}

			@Override
			public void onAdClosed() {
				adView.loadAd(adRequest);
			}
		});

		adView.loadAd(adRequest);

		// One typeface is shared by the three buttons and the title view.
		Typeface buttonsFontFace = Typeface.createFromAsset(getAssets(),
				"fonts/ARDESTINE.ttf");
		Typeface.createFromAsset(getAssets(), "fonts/good_times.ttf");
		titleView = (TextView) findViewById(R.id.ij2);
		easyButton.setTypeface(buttonsFontFace);
		mediumButton.setTypeface(buttonsFontFace);
		hardButton.setTypeface(buttonsFontFace);
		titleView.setTypeface(buttonsFontFace);
		
		// This must come before animateButtonsIn. The tween manager must be created before startTicker,
		// because posted ticks call it.
		Tween.registerAccessor(LinearLayout.class, new LayoutPositionProperty());
		tweenManager = new TweenManager();
		animateButtonsIn();
		startTicker();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// reset the game manager
		GameManager.reset();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the ticker thread that onCreate started
		running = false;
	}
}
