/*
 * Sends the typed e-mail address to a URL taken from the preferences, then records the submission
 * so that the locked main menu item opens.
 */
package com.jaldeno.phrasebook;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

final class EmailSubmitListener implements DialogInterface.OnClickListener {
   private EditText input;
   private Main main;

   EmailSubmitListener(Main main, EditText input) {
      this.main = main;
      this.input = input;
   }

   public final void onClick(DialogInterface dialog, int which) {
      String email = this.input.getEditableText().toString();

      try {
         // The address is URL-encoded and appended to the stored emailUrl, or to the default when
         // none is stored.
         URL url = new URL(this.main.getSharedPreferences("preferences", 0).getString("emailUrl", "http://www.vendor.example/android-emails/?email=") + URLEncoder.encode(email, "UTF-8"));
         // The request runs on its own thread because Android forbids network access on the main
         // thread.
         new Thread(new EmailSendTask(url)).start();
      } catch (IOException e) {
         e.printStackTrace();
      }

      // The flag is set even if building the URL failed.
      SharedPreferences.Editor editor = this.main.getSharedPreferences("email", 0).edit();
      editor.putBoolean("dontshowagain", true);
      editor.commit();
   }
}
