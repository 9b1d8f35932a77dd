package sybedor.androinstudio.drwordsearch.ui.gameplay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.adapter.GamePagerAdapter;
import sybedor.androinstudio.drwordsearch.base.FullscreenActivity;
import sybedor.androinstudio.drwordsearch.game.GameManager;
import sybedor.androinstudio.drwordsearch.ui.ResultsActivity;

public class WordSearchActivity extends FullscreenActivity implements View.OnClickListener, WordSearchGridView.WordFoundListener, PauseDialogFragment.PauseDialogListener {

	/**
	 * Game state codes: "s" after onCreate, "p" while playing, "a" while the pause dialog is up,
	 * and "f" once time has run out.
	 */
	private String state;
	private CountDownTimer timer;
	private TextView timerView, scoreView;
	private long timeLeft, initialTime;
	private GamePagerAdapter pagerAdapter;
	private ViewPager pager;
	private final PauseDialogFragment pauseDialog;
	private int score, skipped;
	InterstitialAd interstitialAd;
	int roundCount;
	/**
	 * Static and shared: each WordSearchGridView constructor reads it and advances it once per
	 * puzzle fetched, null ones included.
	 */
	public static int puzzleIndex;
	private AdView bannerAd;

	public WordSearchActivity() {
		pauseDialog = new PauseDialogFragment ();
	}

	// Creation du timer
	private void createTimer (final long millisInFuture) {
		// A CountDownTimer cannot be adjusted, so every time change cancels it and builds a new
		// one from timeLeft; ticks come every 50 ms.
		timer = new CountDownTimer(millisInFuture, 50L) {
			// Le timer est actualise
			@Override
			public void onTick(final long millisUntilFinished) {
				timeLeft = millisUntilFinished;
				// Seconds are rounded up: 4,950 ms shows 5, and 9,999 ms shows 10 and turns red.
				final long secondsLeft = timeLeft / 1000L + 1;
				timerView.setText(Long.toString(secondsLeft));
				if (secondsLeft <= 10)
					timerView.setTextColor(getResources().getColor(R.color.red));
				else
					timerView.setTextColor(Color.WHITE);
			}

			// Le temps a expire, l'etat est "f" (fin), la solution de la
			// derniere puzzle est selectionnee, et au bout d'un dernier delai,
			// on passe a la fenetre des resultats
			@Override
			public void onFinish() {
				// "f" makes a later onResume treat the return as a fresh start rather than open
				// the pause dialog.
				state = "f";
				timerView.setText("0");
				((WordSearchFragment) pagerAdapter.getCachedFragment (puzzleIndex)).beginSelection (); 
				// This 500 ms delay keeps the revealed solution on screen before the results open.
				new CountDownTimer (500, 50L) {
					@Override
					public void onTick (final long millisUntilFinished) {}
					@Override
					public void onFinish() {
						Intent i = new Intent (getApplicationContext(), ResultsActivity.class);
						i.putExtra("score", score);
						i.putExtra("skipped", skipped);
						startActivity (i);
						finish ();
					}
				}.start();
			}
		};
	}

	// Affiche la fenetre pause
	private void showPauseDialog () {
		// A second pause request while already paused would show the dialog twice.
		if (state.equals ("a")) return;
		state = "a";
		// Arreter le timer
		pauseTimer ();
		// Afficher la fenetre de dialogue
		pauseDialog.show (getFragmentManager (), "dialog");
	}


	// Reinitialiser le jeu
	private void resetGame () {
		score = skipped = 0;
		timeLeft = initialTime;
		createTimer (timeLeft);
		startTimer ();
		hideSystemUi ();
		scoreView.setText ("0");
		pager.setCurrentItem (puzzleIndex);
	}
	
	// Lancer le timer
	private void startTimer () {
		if (timer != null) timer.start ();
	}
	
	// Arreter le timer
	private void pauseTimer () {
		if (timer != null) timer.cancel ();
	}

	/**
	 * ******************************************* LifeCycle
	 * **************************************************
	 */

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordsearch_activity);
		
		// Charger la banniere
		bannerAd = (AdView) findViewById (R.id.w3);
		final AdRequest adRequest = new AdRequest.Builder ().build ();
		bannerAd.setAdListener (new AdListener () {
			@Override
			public void onAdFailedToLoad (final int errorCode) {
				// Any ad failure retries the same request at once.
				bannerAd.loadAd (adRequest);
			}

			@Override
			public void onAdClosed () {
				bannerAd.loadAd (adRequest);
			}
		});
		bannerAd.loadAd (adRequest);

		// Charger l'interstitiel
		loadInterstitialAd ();
		
		state = "s";
		findViewById (R.id.bSkip).setOnClickListener(this);
		findViewById (R.id.bPause).setOnClickListener(this);

		timerView = (TextView) findViewById(R.id.tvTimer);
		scoreView = (TextView) findViewById (R.id.tvScore);
		scoreView.setText ("0");
		// This must be reset before the adapter builds pages, because each grid view advances it.
		puzzleIndex = 0;
		score = skipped = 0;
		
		// Specifier le pager view et l'adaptateur qui prend en charge les grilles
		this.pagerAdapter = new GamePagerAdapter(getFragmentManager (), getApplicationContext());
		pager = (WordSearchViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		
		// Administrer le temps et lancer le timer
		initialTime = GameManager.getInstance().getSettings().getTimeLimit();
		timeLeft = initialTime;
		createTimer(timeLeft);
		startTimer ();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Si l'etat n'est ni "s" ni "f", le jeu etait en cours et doit etre mis en pause
		if (state.equals ("s") || state.equals ("f")) state = "p";
		else showPauseDialog ();
	}


	// Arreter le timer
	@Override
	protected void onPause() {
		super.onPause();
		// timeLeft keeps the last tick value, so a later restart continues from there.
		pauseTimer ();
	}

	/**
	 * ******************************************* Pause Dialog Listeners
	 * ************************************
	 */

	@Override
	public void onResumeGame() {
		state = "p";
		// Relancer le timer
		createTimer (timeLeft);
		startTimer ();
		hideSystemUi ();
	}

	@Override
	public void onRestartGame() {
		state = "p";
		resetGame ();
	}

	/**
	 * Finir le jeu
	 */
	@Override
	public void onQuit() {
		finish ();
	}

	/**
	 * ******************************************* onButton
	 * **************************************************
	 */

	@Override
	public void onBackPressed () {
		showPauseDialog ();
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		// Bouton pause
		case R.id.bPause:
			showPauseDialog ();
			break;
				
		// Bouton saut
		case R.id.bSkip:
			((WordSearchFragment) pagerAdapter.getCachedFragment (puzzleIndex)).beginSelection ();
			// This 500 ms delay keeps the revealed answer visible before moving on.
			new CountDownTimer (500, 50L) {
				@Override
				public void onTick (final long millisUntilFinished) {}
				@Override
				public void onFinish() {
					pager.setCurrentItem (puzzleIndex);
					pauseTimer ();
					// roundCount climbs to 5, so the first ad comes on the sixth skip. If the ad
					// is not loaded, the count stays at 5 and the next skip tries again.
					if (roundCount == 5) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							loadInterstitialAd();
							roundCount = 0;
						}
					} else {
						roundCount++;
					}
					// A skip costs 5,000 ms: 30,000 ms left restarts at 25,000 ms. The timer runs on
					// only while the game is played, not behind the pause dialog or after the end.
					timeLeft -= 5000L;
					createTimer (timeLeft);
					if (state.equals ("p")) startTimer ();
					skipped++;
				}
			}.start();
			break;
		}
	}

	/**
	 * ******************************************* Game Logic
	 * **************************************************
	 */

	/**
	 * Quand un mot est trouve, on passe directement a la fenetre suivante, et
	 * le score est incremente
	 */
	@Override
	public void onWordFound () {
		pager.setCurrentItem (puzzleIndex);
		pauseTimer ();
		
		// Incrementer le temps restant
		createTimer (timeLeft + 5000L);
		startTimer ();
		
		// Incrementer le score
		score++;
		scoreView.setText(Integer.toString(score));
	}

	// Retourner le temps restant
	public long getTimeLeft() {
		return timeLeft;
	}

	// Retourner le score
	public int getScore() {
		return score;
	}

	/**
	 * ************************************* Admob logic
	 * *******************************************
	 */

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd (this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd (new AdRequest.Builder().build ());
		// Listener d'interstitiel
		interstitialAd.setAdListener (new AdListener () {
			@Override
			public void onAdFailedToLoad (final int errorCode) {
				interstitialAd.loadAd (new AdRequest.Builder ().build ());
			}
			
			@Override
			public void onAdClosed () {
				interstitialAd.loadAd (new AdRequest.Builder ().build ());
			}
		});
	}
}
