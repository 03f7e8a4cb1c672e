/*
 * Editor action handler for the search field that passes the field's current text to the search
 * view.
 */
package com.jaldeno.phrasebook;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Runs the search on Enter or the Search action.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   private SearchView view;
   private EditText text;

   SearchEditorActionListener(SearchView searchView, EditText text) {
      this.view = searchView;
      this.text = text;
   }

   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      // IME_ACTION_UNSPECIFIED has the value 0, the same as IME_NULL, which is the id sent for the
      // Enter key.
      if(actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
         String query = this.text.getText().toString();
         this.view.search(query);
      }

      // Returning true consumes every action, including ones that do not start a search.
      return true;
   }
}
