/*
 * Touch handler that opens the variant dialog for the list's current phrase on every touch event
 * of any action, leaving the event unconsumed.
 */
package com.jaldeno.phrasebook;

import android.view.MotionEvent;
import android.view.View;

final class VariantTouchListener implements View.OnTouchListener {
   private PhrasesList list;

   VariantTouchListener(PhrasesList list) {
      this.list = list;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      this.list.showVariantDialog(this.list.currentPhrase, true);
      return false;
   }
}
