/*
 * Dialog button that clears Main's key dialog reference and then finishes Main.
 */
package com.jaldeno.phrasebook;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
   private Main main;

   ExitClickListener(Main main) {
      this.main = main;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.main.keyDialog = null;
      this.main.finish();
   }
}
