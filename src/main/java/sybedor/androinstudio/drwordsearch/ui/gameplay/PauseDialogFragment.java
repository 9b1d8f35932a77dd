/*
 * Shows the in-game pause menu as an AlertDialog with resume, restart and quit buttons, the
 * current score, the seconds left and a banner ad. The host activity must implement
 * PauseDialogListener: onAttach stores it, the button handlers and onCancel forward each choice to
 * it, and onDetach drops it. onCreateDialog also casts the host to WordSearchActivity to read
 * getScore and getTimeLeft, so only that activity can show this dialog. Seconds are rounded up the
 * way the game timer shows them, so 12,345 ms shows 13.
 */
package sybedor.androinstudio.drwordsearch.ui.gameplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import sybedor.androinstudio.drwordsearch.R;

public class PauseDialogFragment extends DialogFragment {

	public interface PauseDialogListener {
		void onResumeGame();

		void onRestartGame();

		void onQuit();
	}

	private PauseDialogListener listener;
	AdView adView;

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		// Verifier si preparer a ecouter
		try {
			// A host without the interface fails here at attach time, with a message naming the
			// activity, rather than later when a button is pressed.
			listener = (PauseDialogListener) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException (activity.toString() + " must implement PauseDialogListener");
		}
	}

	/**
	 * Cancelling (for example the back key) resumes play, and the listener is told before the
	 * dialog finishes cancelling.
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		// Reprendre et annuler sont la meme chose
		listener.onResumeGame ();
		super.onCancel (dialog);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder (getActivity());
		final WordSearchActivity activity = (WordSearchActivity) getActivity();

		// Inflate layout
		final LayoutInflater inflater = activity.getLayoutInflater();
		final View view = inflater.inflate(R.layout.fragment_gameplay_dialog, null);

		// Recuperer les boutons
		final Button resumeButton = (Button) view.findViewById(R.id.bResume);
		final Button restartButton = (Button) view.findViewById(R.id.bRestart);
		final Button quitButton = (Button) view.findViewById(R.id.bQuit);

		// Charger la preview publicitaire
		adView = (AdView) view.findViewById (R.id.w4);
		final AdRequest adRequest = new AdRequest.Builder ().build ();
		// The banner requests the same ad again straight away after each failed load and each
		// close, so it keeps retrying while the dialog is shown.
		adView.setAdListener (new AdListener () {
			@Override
			public void onAdFailedToLoad (final int errorCode) {
				adView.loadAd (adRequest);
			}

			@Override
			public void onAdClosed () {
				adView.loadAd (adRequest);
			}
		});
		adView.loadAd (adRequest);
		
		// listener reprendre
		resumeButton.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// dismiss does not trigger onCancel, so onResumeGame runs exactly once.
				PauseDialogFragment.this.getDialog().dismiss();
				listener.onResumeGame ();
			}
		});

		// Listener redemarrer
		restartButton.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// As with resume, dismissing does not route through onCancel, so only the restart
				// callback reaches the activity.
				PauseDialogFragment.this.getDialog().dismiss();
				listener.onRestartGame();
			}
		});

		// Listener quitter
		quitButton.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				PauseDialogFragment.this.getDialog().dismiss();
				listener.onQuit();
			}
		});

		// Afficher les resultats actuels
		((TextView) view.findViewById (R.id.tvScorePause)).setText (Integer.toString (activity.getScore ()));
		((TextView) view.findViewById (R.id.tvTimePause)).setText (Long.toString ((activity.getTimeLeft () / 1000L) + 1));

		// Sauvegarder la vue et construire le dialogue
		builder.setView(view);
		final Dialog dialog = builder.create();
		// A tap outside the dialog does not cancel it, so a stray touch cannot resume the game;
		// the back key still cancels and resumes through onCancel.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment holds no reference to an activity it is no longer attached to.
		listener = null;
	}
}
