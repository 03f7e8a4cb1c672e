/*
 * Dialog choice handler that closes the dialog and asks the phrase list to select the tapped
 * variant.
 */
package com.jaldeno.phrasebook;

import android.content.DialogInterface;

final class VariantClickListener implements DialogInterface.OnClickListener {
   private PhrasesList list;
   private Phrase phrase;

   VariantClickListener(PhrasesList list, Phrase phrase) {
      this.list = list;
      this.phrase = phrase;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      // Picking the variant already shown does not reload anything.
      if(this.phrase.getCurrent() != which) {
         this.list.selectVariant(which);
      }

   }
}
