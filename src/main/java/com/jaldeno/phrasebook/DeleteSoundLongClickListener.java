/*
 * Long-click handler that asks Settings to confirm deleting a voice, passing the chosen folder,
 * the row entry and the language's value.
 */
package com.jaldeno.phrasebook;

import android.view.View;

/**
 * Long-click on a downloaded voice's row; onSdCard picks which of the two folders it is deleted from.
 */
final class DeleteSoundLongClickListener implements View.OnLongClickListener {
   private LangItem lang;
   private Settings settings;
   private TvEntry entry;
   private String internalDir;
   private String sdCardDir;
   private boolean onSdCard;

   DeleteSoundLongClickListener(Settings settings, boolean onSdCard, String sdCardDir, String internalDir, TvEntry entry, LangItem lang) {
      this.settings = settings;
      this.onSdCard = onSdCard;
      this.sdCardDir = sdCardDir;
      this.internalDir = internalDir;
      this.entry = entry;
      this.lang = lang;
   }

   public final boolean onLongClick(View view) {
      Settings.confirmDeleteSound(this.settings, this.onSdCard ? this.sdCardDir : this.internalDir, this.entry, this.lang.value);
      // Returning false leaves the long click unconsumed, so the view may also deliver an ordinary
      // click when the finger lifts.
      return false;
   }
}
