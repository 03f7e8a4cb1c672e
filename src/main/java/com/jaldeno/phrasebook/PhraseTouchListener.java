/*
 * Binds the phrase to its label on every touch event of the view. It returns false so the touch is
 * not consumed and click handling still runs.
 */
package com.jaldeno.phrasebook;

import android.view.MotionEvent;
import android.view.View;

final class PhraseTouchListener implements View.OnTouchListener
{	
	private PhraseLabel		label;
	private Phrase			phrase;
	private boolean			secondTranslation;
	private boolean			runOnce;
		
	PhraseTouchListener(PhraseLabel _label, Phrase _phrase, boolean _secondTranslation, boolean _runOnce)
	{
		label = _label;
		phrase = _phrase;
		secondTranslation = _secondTranslation;
		runOnce = _runOnce;
	}
	
	public final boolean onTouch(View v, MotionEvent event)
	{		
		label.bind(phrase, secondTranslation, runOnce);
		return false;
	}
}
