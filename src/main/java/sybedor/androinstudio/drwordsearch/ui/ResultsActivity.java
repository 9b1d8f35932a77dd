package sybedor.androinstudio.drwordsearch.ui;

import android.os.Bundle;
import android.widget.TextView;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.base.FullscreenActivity;

/**
 * End of a game: shows the score and the number of skipped words that the game screen hands in as
 * the extras "score" and "skipped".
 */
public class ResultsActivity extends FullscreenActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_results);

		final int score = getIntent().getIntExtra("score", 0);
		final int skipped = getIntent().getIntExtra("skipped", 0);
		((TextView) findViewById(R.id.tvResultScore)).setText(getString(R.string.results_score, score));
		((TextView) findViewById(R.id.tvResultSkipped)).setText(getString(R.string.results_skipped, skipped));
	}
}
