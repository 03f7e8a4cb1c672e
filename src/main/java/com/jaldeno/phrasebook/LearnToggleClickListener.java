package com.jaldeno.phrasebook;

import android.view.View;

/**
 * Not learned: advances; learned: stops the timeout instead.
 */
final class LearnToggleClickListener implements View.OnClickListener {
   private PhrasesLearn learn;

   LearnToggleClickListener(PhrasesLearn learn) {
      this.learn = learn;
   }

   public final void onClick(View view) {
      if(!PhrasesLearn.isLearned(this.learn)) {
         this.learn.nextPhrase();
      } else {
         this.learn.cancelTimeout();
      }

      this.learn.refreshView();
   }
}
