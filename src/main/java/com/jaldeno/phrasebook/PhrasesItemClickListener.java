/*
 * Handles taps in the phrase list. A second tap on the selected row opens its variant dialog,
 * while a tap on any other row loads that phrase and moves the selection to it.
 */
package com.jaldeno.phrasebook;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

final class PhrasesItemClickListener implements AdapterView.OnItemClickListener {
   private PhrasesList list;

   PhrasesItemClickListener(PhrasesList list) {
      this.list = list;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if(this.list.position == position) {
         if(this.list.currentPhrase.nVariants() != 0) {
            this.list.showVariantDialog(this.list.phrases[position], false);
         }
      } else {
         // The phrase is fetched natively for the current category, topic and row, and it then
         // takes over the variant shown in that row.
         this.list.currentPhrase = PBJNIInterface.getPhrase(AppSettings.current.category, this.list.topicIndex, position, true);
         if(this.list.currentPhrase.nVariants() != 0) {
            this.list.currentPhrase.setVariant(this.list.phrases[position].getCurrent());
         }

         ((PhraseLabel)this.list.findViewById(ViewIds.translationLabel)).setPhrase(this.list.currentPhrase, true, false);
         this.list.setupListeners();
         // The old row's highlight is cleared before phraseView is replaced.
         if(this.list.phraseView != null) {
            this.list.phraseView.setBackgroundColor(Color.TRANSPARENT);
         }

         this.list.phraseView = view;
         this.list.phraseView.setBackgroundColor(Color.GREEN);
         this.list.position = position;
      }

   }
}
