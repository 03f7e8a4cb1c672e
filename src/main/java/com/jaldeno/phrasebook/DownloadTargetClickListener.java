package com.jaldeno.phrasebook;

import android.content.DialogInterface;

/**
 * Choice 0 downloads to the SD card, the other to internal memory; the dialog then closes.
 */
final class DownloadTargetClickListener implements DialogInterface.OnClickListener {
   private Settings settings;
   private TvEntry item;

   DownloadTargetClickListener(Settings settings, TvEntry item) {
      this.settings = settings;
      this.item = item;
   }

   public final void onClick(DialogInterface dialog, int which) {
      // which is the chosen row of the dialog; any row other than 0 means internal memory.
      Settings.beginDownload(this.settings, this.item, 0 == which);

      dialog.dismiss();
   }
}
