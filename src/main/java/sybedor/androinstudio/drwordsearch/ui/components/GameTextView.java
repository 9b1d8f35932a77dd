/*
 * TextView whose three constructors all apply a regular font from assets, loaded once and cached
 * in a static field that every instance shares.
 */
package sybedor.androinstudio.drwordsearch.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class GameTextView extends TextView {

	private static Typeface typeface;

	public GameTextView(Context context) {
		super(context);
		setTypeFace(context);
	}

	public GameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeFace(context);
	}

	public GameTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeFace(context);
	}

	private void setTypeFace(Context context) {
		// Only the first instance reads the asset; every later one reuses the cached Typeface.
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/gothic.ttf");
		}
		setTypeface(typeface);
	}

}
