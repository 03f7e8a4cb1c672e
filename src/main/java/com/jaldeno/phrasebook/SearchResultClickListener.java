/*
 * Item click handler that passes the tapped result position to SearchView.selectResult.
 */
package com.jaldeno.phrasebook;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
   private SearchView view;

   SearchResultClickListener(SearchView searchView) {
      this.view = searchView;
   }

   public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
      SearchView.selectResult(this.view, position);
   }
}
