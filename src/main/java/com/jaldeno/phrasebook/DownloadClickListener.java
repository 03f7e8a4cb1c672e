/*
 * Click handler that hands its entry to Settings, which asks where the download should go.
 */
package com.jaldeno.phrasebook;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
   private TvEntry item;
   private Settings settings;

   DownloadClickListener(Settings settings, TvEntry item) {
      this.settings = settings;
      this.item = item;
   }

   public final void onClick(View view) {
      Settings.chooseDownloadTarget(this.settings, this.item);
   }
}
