package com.jaldeno.phrasebook;

/**
 * Position of a phrase; -1 in variant and subIndex means none selected.
 */
public final class PhraseIndex {
   public String text;
   public int index = 0;
   public int variant = -1;
   public int subIndex = -1;

   public PhraseIndex() {
   }
}
