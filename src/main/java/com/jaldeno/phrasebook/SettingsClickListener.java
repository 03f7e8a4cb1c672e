package com.jaldeno.phrasebook;

import android.view.View;

/**
 * Forwards a download item click to Settings.
 */
final class SettingsClickListener implements View.OnClickListener {
   private DownloadItem item;
   private Settings settings;

   SettingsClickListener(Settings settings, DownloadItem item) {
      this.settings = settings;
      this.item = item;
   }

   public final void onClick(View view) {
      Settings.onItemClicked(this.settings, this.item);
   }
}
