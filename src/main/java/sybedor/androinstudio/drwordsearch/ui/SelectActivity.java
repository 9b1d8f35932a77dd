/*
 * Activity that only inflates the activity_select layout on creation, with no listeners or state.
 */
package sybedor.androinstudio.drwordsearch.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import sybedor.androinstudio.drwordsearch.R;

public class SelectActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
	}
}
