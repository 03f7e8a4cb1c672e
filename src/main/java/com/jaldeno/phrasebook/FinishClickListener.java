/*
 * Click handler that closes the user edit screen by finishing it.
 */
package com.jaldeno.phrasebook;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
   private UserEdit edit;

   FinishClickListener(UserEdit edit) {
      this.edit = edit;
   }

   public final void onClick(View view) {
      this.edit.finish();
   }
}
