/*
 * List adapter over the search view's results array that draws each result as a PhraseLabel row,
 * using the phrase SearchView.toSourcePhrase builds for it.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class SearchAdapter extends BaseAdapter {
   private SearchView view;

   SearchAdapter(SearchView searchView) {
      this.view = searchView;
   }

   public final int getCount() {
      // results is null before any search, and the list is then empty.
      return this.view.results == null ? 0 : this.view.results.length;
   }

   public final Object getItem(int position) {
      return null;
   }

   public final long getItemId(int position) {
      // Every row has id 0, and getItem returns null because rows read results directly.
      return 0L;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      View row;
      if(convertView == null) {
         // A row is inflated only when no recycled row is offered.
         row = ((LayoutInflater)this.view.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Layouts.phraseItem, null, false);
      } else {
         row = convertView;
      }

      SearchEntry entry = this.view.results[position];
      Phrase phrase = SearchView.toSourcePhrase(entry);
      ((PhraseLabel)row).setPhrase(phrase, false, true);
      return row;
   }
}
