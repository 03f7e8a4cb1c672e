/*
 * Plays a phrase's sound when clicked. If the sound lives in a track file that isn't loaded yet,
 * it opens Settings instead.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class PhraseSoundClickListener implements View.OnClickListener
{
	private PhraseLabel		label;
	private Phrase			phrase;
	private boolean			secondTranslation;
	private Context      	context;
		
	PhraseSoundClickListener(PhraseLabel _label, Phrase _phrase, boolean _secondTranslation, Context _context)
	{
		label = _label;
		phrase = _phrase;
		secondTranslation = _secondTranslation;
		context = _context;
	}
	
	public final void onClick(View v)
	{
		// Negative sound IDs are separate files, so only IDs of 0 and up need the track for this
		// translation slot to be loaded.
		if (phrase.getSoundID() >= 0 && !AudioPlayer.isLoaded(secondTranslation))
			context.startActivity(new Intent(context, Settings.class));
		else		
			AudioPlayer.playPhrase(phrase.getSoundID(), secondTranslation);
	}
}
