package com.jaldeno.phrasebook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Phrase list rows; the row at list.position is highlighted and remembered as phraseView.
 */
final class PhrasesAdapter extends BaseAdapter {
   private PhrasesList list;

   PhrasesAdapter(PhrasesList list) {
      this.list = list;
   }

   public final int getCount() {
      return this.list.phrases.length;
   }

   public final Object getItem(int position) {
      return null;
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      View row;
      if(convertView == null) {
         // New rows are inflated without a parent; the layout root must be a PhraseLabel.
         row = ((LayoutInflater)this.list.getSystemService("layout_inflater")).inflate(Layouts.phraseItem, (ViewGroup)null, false);
      } else {
         row = convertView;
      }

      if(this.list.position == position) {
         this.list.phraseView = row;
         // -16711936 is opaque green; recycled rows are reset to transparent below.
         row.setBackgroundColor(-16711936);
      } else {
         row.setBackgroundColor(0);
      }

      ((PhraseLabel)row).setPhrase(this.list.phrases[position], false, false);
      return row;
   }
}
