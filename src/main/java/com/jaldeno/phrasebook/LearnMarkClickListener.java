package com.jaldeno.phrasebook;

import android.view.View;

import java.util.Vector;

/**
 * Marks the current phrase learned, or when already learned, clears the whole list and unmarks.
 */
final class LearnMarkClickListener implements View.OnClickListener {
   private PhrasesLearn learn;

   LearnMarkClickListener(PhrasesLearn learn) {
      this.learn = learn;
   }

   public final void onClick(View view) {
      Vector learned = this.learn.getLearnedList();
      if(!PhrasesLearn.isLearned(this.learn)) {
         Integer index = Integer.valueOf(this.learn.currentIndex);
         learned.add(index);
         this.learn.nextPhrase();
      } else {
         learned.clear();
         PhrasesLearn.unmark(this.learn);
         this.learn.nextPhrase();
      }

      // Saved after both branches so the change survives.
      PhrasesLearn.saveLearned(this.learn);
      this.learn.refreshView();
   }
}
