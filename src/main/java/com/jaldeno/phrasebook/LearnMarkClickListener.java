package com.jaldeno.phrasebook;

import android.view.View;

import java.util.Vector;

/**
 * Marks the current phrase learned, or when the topic is done, clears the list so the topic starts over.
 */
final class LearnMarkClickListener implements View.OnClickListener {
   private PhrasesLearn learn;

   LearnMarkClickListener(PhrasesLearn learn) {
      this.learn = learn;
   }

   public final void onClick(View view) {
      Vector learned = this.learn.getLearnedList();
      if(!this.learn.isTopicDone()) {
         learned.add(this.learn.currentIndex);
         this.learn.nextPhrase();
      } else {
         learned.clear();
         this.learn.nextPhrase();
      }

      // Saved after both branches so the change survives.
      this.learn.saveLearned();
      this.learn.refreshView();
   }
}
