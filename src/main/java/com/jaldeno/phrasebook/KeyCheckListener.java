/*
 * Dialog button that checks the typed key through the native interface. A valid key stores "val"
 * as true in the preferences, and an invalid one shows a dialog offering to exit or to retry.
 */
package com.jaldeno.phrasebook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

final class KeyCheckListener implements DialogInterface.OnClickListener {
   private Main main;
   private EditText input;

   KeyCheckListener(Main main, EditText input) {
      this.main = main;
      this.input = input;
   }

   public final void onClick(DialogInterface dialog, int which) {
      // The key dialog has closed, so Main stops holding it, and RetryClickListener can open a new
      // one.
      this.main.keyDialog = null;
      if(PBJNIInterface.checkKey(this.input.getEditableText().toString())) {
         SharedPreferences.Editor editor = this.main.getSharedPreferences("preferences", 0).edit();
         editor.putBoolean("val", true);
         editor.commit();
      } else {
         // Retry reopens the key dialog; exit goes through ExitClickListener.
         new AlertDialog.Builder(this.main).setTitle(R.string.keyWrongDlgTitle).setPositiveButton(this.main.getString(R.string.exit), new ExitClickListener(this.main)).setNegativeButton(this.main.getString(R.string.retry), new RetryClickListener(this.main)).show();
      }

   }
}
