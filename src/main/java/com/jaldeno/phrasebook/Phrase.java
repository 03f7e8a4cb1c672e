package com.jaldeno.phrasebook;

import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

/**
 * General phrase description.
 */
public class Phrase
{
    /**
     * Text that may contain a "[]" placeholder, which is replaced by the selected variant.
     */
    private String label;
    private int base_sound;
    private int[] variants_sounds;
    private String[] variants;
    private int current = 0;

    public Phrase()
    {
        // -1 means the phrase has no sound.
        base_sound = -1;
    }

    public Phrase(String s, int sound_id)
    {
        label    = s;
        base_sound = sound_id;
    }

    // Returns ID of currently selected variant.
    public int getCurrent()
    {
        return current;
    }

    // Returns ID of audio file corresponding to phrase.
    public int getSoundID()
    {
        assert variants == null || current < variants.length;
        // When per-variant sounds exist, the sound follows the selected variant.
        return null != variants_sounds ? variants_sounds[current] : base_sound;
    }

    // Returns text of phrase variant given by provided index.
    public String getVariant(int n)
    {
        assert variants == null || n < variants.length;
        return variants != null ? label.replace("[]", variants[n]) : label;
    }

    // Returns list of all variants of phrases.
    public String[] getVariants()
    {
        // Requires variants to be non-null; use nVariants() first.
        String[] ret = new String[variants.length];
        for (int i = 0; variants.length != i; i++)
            ret[i] = getVariant(i);
        return ret;
    }

    public int nVariants()
    {
        return variants != null ? variants.length : 0;
    }

    public void setVariant(int n)
    {
        assert null != variants && n < variants.length;
        current = n;
    }

    // Returns phrase text formatted to represent html string with color for word variants.
    public Spanned toHTMLString()
    {
        if (0 == nVariants())
            return new SpannedString(label);

        // The selected variant is shown underlined in blue in place of "[]".
        String formatted_text = label.replace("[]", "<font color=\"blue\"><u>" + variants[current] + "</u></font>");
        return Html.fromHtml(formatted_text);
    }

    // Returns active variant text.
    @Override
    public String toString()
    {
        return getVariant(current);
    }
}
