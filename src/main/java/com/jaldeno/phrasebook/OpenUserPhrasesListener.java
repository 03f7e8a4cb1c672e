/*
 * Click handler on the main screen that starts the user phrases list, with Main as the context.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class OpenUserPhrasesListener implements View.OnClickListener {
   private Main main;

   OpenUserPhrasesListener(Main main) {
      this.main = main;
   }

   public final void onClick(View view) {
      this.main.startActivity(new Intent(this.main, UserPhrasesList.class));
   }
}
