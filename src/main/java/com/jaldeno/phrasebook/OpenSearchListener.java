/*
 * Click handler on the main screen that starts the search activity, with Main as the context.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class OpenSearchListener implements View.OnClickListener {
   private Main main;

   OpenSearchListener(Main main) {
      this.main = main;
   }

   public final void onClick(View view) {
      this.main.startActivity(new Intent(this.main, SearchView.class));
   }
}
