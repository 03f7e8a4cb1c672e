package com.jaldeno.phrasebook;

import android.content.DialogInterface;

/**
 * Dialog button that opens the pen service's store page.
 */
final class CPenDownloadClickListener implements DialogInterface.OnClickListener {
   /**
    * The search view whose pen download this button opens.
    */
   private SearchView view;

   CPenDownloadClickListener(SearchView searchView) {
      this.view = searchView;
   }

   /**
    * The pressed button index is ignored.
    */
   public final void onClick(DialogInterface dialog, int which) {
      // Any button of the dialog leads here.
      SearchView.openCPenDownload(this.view);
   }
}
