package com.jaldeno.phrasebook;

import android.content.DialogInterface;

/**
 * Button 0 starts the download with true, any other button with false; the dialog then closes.
 */
final class SettingsChoiceClickListener implements DialogInterface.OnClickListener {
   private Settings settings;
   private TvEntry item;

   SettingsChoiceClickListener(Settings settings, TvEntry item) {
      this.settings = settings;
      this.item = item;
   }

   public final void onClick(DialogInterface dialog, int which) {
      if(0 == which) {
         Settings.beginDownload(this.settings, this.item, true);
      } else {
         Settings.beginDownload(this.settings, this.item, false);
      }

      dialog.dismiss();
   }
}
