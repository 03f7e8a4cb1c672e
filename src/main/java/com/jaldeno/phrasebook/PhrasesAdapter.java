/*
 * List adapter that draws one PhraseLabel row for each entry in the list's phrases array and
 * highlights the selected position.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class PhrasesAdapter extends BaseAdapter {
   private PhrasesList list;

   PhrasesAdapter(PhrasesList list) {
      this.list = list;
   }

   public final int getCount() {
      return this.list.phrases.length;
   }

   public final Object getItem(int position) {
      // Rows read list.phrases directly, so no item object is returned.
      return null;
   }

   public final long getItemId(int position) {
      return position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      View row;
      if(convertView == null) {
         // The root of the phraseItem layout must be a PhraseLabel for the cast further down.
         row = ((LayoutInflater)this.list.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Layouts.phraseItem, null, false);
      } else {
         row = convertView;
      }

      if(this.list.position == position) {
         // The selected row is recorded so that a later selection can clear its highlight.
         this.list.phraseView = row;
         // Recycled rows are reset to transparent below.
         row.setBackgroundColor(Color.GREEN);
      } else {
         row.setBackgroundColor(Color.TRANSPARENT);
      }

      ((PhraseLabel)row).setPhrase(this.list.phrases[position], false, false);
      return row;
   }
}
