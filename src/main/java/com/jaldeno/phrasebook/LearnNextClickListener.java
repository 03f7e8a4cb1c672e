/*
 * Click handler that moves the learning screen forward.
 */
package com.jaldeno.phrasebook;

import android.view.View;

/**
 * Topic not done: next phrase; done: next topic.
 */
final class LearnNextClickListener implements View.OnClickListener {
   private PhrasesLearn learn;

   LearnNextClickListener(PhrasesLearn learn) {
      this.learn = learn;
   }

   public final void onClick(View view) {
      if(!this.learn.isTopicDone()) {
         this.learn.nextPhrase();
      } else {
         this.learn.nextTopic();
      }

      // The view is refreshed after either branch so that it shows the new phrase or the new
      // topic.
      this.learn.refreshView();
   }
}
