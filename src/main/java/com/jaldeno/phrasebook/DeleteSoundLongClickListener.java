package com.jaldeno.phrasebook;

import android.view.View;

/**
 * Long-click on a settings item; useFirst picks which of the two texts is passed on.
 */
final class DeleteSoundLongClickListener implements View.OnLongClickListener {
   private LangItem info;
   private Settings settings;
   private TvEntry item;
   private String secondText;
   private String firstText;
   private boolean useFirst;

   DeleteSoundLongClickListener(Settings settings, boolean useFirst, String firstText, String secondText, TvEntry item, LangItem info) {
      this.settings = settings;
      this.useFirst = useFirst;
      this.firstText = firstText;
      this.secondText = secondText;
      this.item = item;
      this.info = info;
   }

   public final boolean onLongClick(View view) {
      Settings owner = this.settings;
      String text = this.firstText;
      if(!this.useFirst) {
         text = this.secondText;
      }

      TvEntry clickedItem = this.item;
      // Read at click time, so later changes to info are seen.
      int value = this.info.value;
      Settings.confirmDeleteSound(owner, text, clickedItem, value);
      // False lets a normal click also fire after the long press.
      return false;
   }
}
