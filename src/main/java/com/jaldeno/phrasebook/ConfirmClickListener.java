package com.jaldeno.phrasebook;

import android.content.DialogInterface;

/**
 * Dialog button that forwards any button press to the search screen's confirm step.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
   private SearchView view;

   ConfirmClickListener(SearchView searchView) {
      this.view = searchView;
   }

   /**
    * The pressed button index is ignored.
    */
   public final void onClick(DialogInterface dialog, int which) {
      SearchView.openCPenDownload(this.view);
   }
}
