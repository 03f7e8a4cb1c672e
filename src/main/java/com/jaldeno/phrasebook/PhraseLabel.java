/*
 * Row view that shows one phrase's text and a sound button. setPhrase either shows the phrase at
 * once through bind or, in touch-to-show mode, shows a placeholder and leaves the phrase to a
 * PhraseTouchListener. bind picks the font by gender and shows plain text when there are no
 * variants or in full mode. Otherwise it shows HTML with the current variant highlighted.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhraseLabel extends LinearLayout
{
    private boolean touchToShow = false;
    
    public PhraseLabel(Context context, AttributeSet as)
    {
        super(context, as);
    }

    final void bind(Phrase p, boolean female, boolean full_mode)
    {
        TextView t = (TextView) findViewById(ViewIds.phraseText);
        ImageButton i = (ImageButton) findViewById(ViewIds.soundButton);

        // A null phrase clears the text and hides the button, so a reused row shows nothing stale.
        if (p == null)
        {
            t.setText("");
            i.setOnTouchListener(null);
            i.setVisibility(View.INVISIBLE);
        }
        else
        {
            t.setTypeface(PBJNIInterface.getFont(female));
            if (0 == p.nVariants() || full_mode)
                t.setText(p.toString());
            else
                t.setText(p.toHTMLString());

            // The button is hidden when this side's language has no voice or the phrase has no
            // sound id (-1).
            if (!PBJNIInterface.hasTV(female) || -1 == p.getSoundID())
        		i.setVisibility(View.INVISIBLE);
            else
            {
                i.setVisibility(View.VISIBLE);
                Context context = getContext();
                i.setOnClickListener(new PhraseSoundClickListener(this, p, female, context));
            }
        }
    }

    // Updates phrase label
    public final void setPhrase(Phrase p, boolean female, boolean full_mode)
    {
        // A null phrase skips the placeholder and goes to bind, which clears the row.
        if (touchToShow && p != null)
        {
            TextView t = (TextView) findViewById(ViewIds.phraseText);
            ImageButton i = (ImageButton) findViewById(ViewIds.soundButton);

            t.setText(R.string.TouchToShow);
            i.setOnTouchListener(null);
            i.setVisibility(View.INVISIBLE);
            
            this.setOnTouchListener(new PhraseTouchListener(this, p, female, full_mode));
        }
        else
        {
        	// Removes any placeholder listener, so touching the row cannot reveal an earlier
        	// phrase.
        	this.setOnTouchListener(null);
            bind(p, female, full_mode);
        }
    }
    
    // Allows to set "Touch to Show" mode when phrases are hidden and can only be displayed by pressing 
    // on phrase label.
    public final void setTouchToShow(boolean ttsMode)
    {
        // Takes effect on the next setPhrase call; the row already shown is not changed.
        touchToShow = ttsMode;
    }
}
