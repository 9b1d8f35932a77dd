/*
 * Button whose three constructors each apply a cached shared font, white text, a text size picked
 * by screen class, and the curved_button background drawable.
 */
package sybedor.androinstudio.drwordsearch.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import sybedor.androinstudio.drwordsearch.R;
import sybedor.androinstudio.drwordsearch.util.DeviceType;

@SuppressLint("AppCompatCustomView")
public class GameButton extends Button {
	private static Typeface typeface;

	public GameButton(Context context) {
		super(context);
		setTypeFace(context);
		applyBackground();
	}

	public GameButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeFace(context);
		applyBackground();
	}

	public GameButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeFace(context);
		applyBackground();
	}

	private void applyBackground() {
		setBackgroundResource(R.drawable.curved_button);
	}

	private void setTypeFace(Context context) {
		// The font asset is read only on the first construction; later buttons reuse the static
		// Typeface.
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/gothic.ttf");
		}
		setTypeface(typeface);
		setTextColor(Color.WHITE);

		// Large screens get 32 sp, other non-narrow screens 24 sp, narrow ones 20 sp; because the
		// large check comes first, a screen that is both large and narrow still gets 32.
		setTextSize(DeviceType.isLargeScreen(context) ? 32f
				: (!DeviceType.isNarrowScreen(context) ? 24f : 20f));
	}
}
