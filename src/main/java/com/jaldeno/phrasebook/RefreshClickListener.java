/*
 * Click handler that shows the phrase list's current phrase again.
 */
package com.jaldeno.phrasebook;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
   private PhrasesList list;

   RefreshClickListener(PhrasesList list) {
      this.list = list;
   }

   public final void onClick(View view) {
      this.list.showCurrentPhrase();
   }
}
