/*
 * String array adapter that lets ArrayAdapter build each row and then sets a typeface that the
 * native interface picks by fontFlag.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class TypefaceArrayAdapter extends ArrayAdapter<String> {
   private boolean fontFlag;
   private PhrasesList list;

   TypefaceArrayAdapter(PhrasesList list, Context context, int resource, String[] items, boolean fontFlag) {
      super(context, resource, items);
      this.list = list;
      this.fontFlag = fontFlag;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      // Rows that are not TextViews keep their typeface, and the font is fetched anew for every
      // row drawn.
      if(view instanceof TextView) {
         Typeface typeface = PBJNIInterface.getFont(this.fontFlag);
         ((TextView)view).setTypeface(typeface);
      }

      return view;
   }
}
