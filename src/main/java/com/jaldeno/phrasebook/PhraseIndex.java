package com.jaldeno.phrasebook;

/**
 * A topic: its name, its position in the list, and the native indexes of its phrases and of its
 * useful-words list; -1 means none.
 */
public final class PhraseIndex {
   public String text;
   public int index = 0;
   public int nativeIndex = -1;
   public int subIndex = -1;

   public PhraseIndex() {
   }
}
