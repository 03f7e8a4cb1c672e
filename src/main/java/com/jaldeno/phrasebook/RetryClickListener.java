/*
 * Dialog button that shows Main's key entry dialog again after a key was rejected.
 */
package com.jaldeno.phrasebook;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
   private Main main;

   RetryClickListener(Main main) {
      this.main = main;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.main.showKeyDialog();
   }
}
