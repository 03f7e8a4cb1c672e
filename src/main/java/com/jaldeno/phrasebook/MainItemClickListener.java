/*
 * Handles taps on the main menu by storing the tapped position as the category with topic 0,
 * saving the settings and opening the phrases screen. For position 11 it first checks the
 * "dontshowagain" flag in the "email" preferences; when the flag is unset, it shows a
 * non-cancelable e-mail dialog and stops there.
 */
package com.jaldeno.phrasebook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

final class MainItemClickListener implements AdapterView.OnItemClickListener {
   private Main main;

   MainItemClickListener(Main main) {
      this.main = main;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // item 11 stays locked until an e-mail address has been submitted
      if(11 == position) {
         Main owner = this.main;
         boolean unlocked;
         if(owner.getSharedPreferences("email", 0).getBoolean("dontshowagain", false)) {
            unlocked = true;
         } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            EditText emailInput = new EditText(owner);
            builder.setMessage(R.string.Unlock);
            builder.setView(emailInput);
            // OK sends the address through EmailSubmitListener, which sets the flag. Cancel does
            // nothing, so the item stays locked and a later tap asks again.
            builder.setPositiveButton(owner.getString(android.R.string.ok), new EmailSubmitListener(owner, emailInput));
            builder.setNegativeButton(owner.getString(android.R.string.cancel), null);
            builder.setCancelable(false);
            builder.show();
            unlocked = false;
         }

         if(!unlocked) {
            return;
         }
      }

      // Category must be stored before saving, because AppSettings.save writes it from the shared
      // settings.
      AppSettings.current.category = position;
      // A newly chosen category always starts at its first topic.
      AppSettings.current.topic = 0;
      AppSettings.save(this.main.getSharedPreferences("preferences", Context.MODE_PRIVATE));
      this.main.startActivity(new Intent(this.main, PhrasesTabs.class));
   }
}
