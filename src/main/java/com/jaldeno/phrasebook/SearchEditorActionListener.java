package com.jaldeno.phrasebook;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Runs the search on Enter (0) or the Search action (3).
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   private SearchView view;
   private EditText text;

   SearchEditorActionListener(SearchView searchView, EditText text) {
      this.view = searchView;
      this.text = text;
   }

   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      if(actionId == 0 || actionId == 3) {
         String query = this.text.getText().toString();
         this.view.search(query);
      }

      // Always true, so the keyboard action is consumed.
      return true;
   }
}
