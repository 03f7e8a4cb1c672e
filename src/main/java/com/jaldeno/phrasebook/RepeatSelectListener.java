/*
 * Stores the chosen spinner position as the repeat setting and saves it at once. Clearing the
 * selection changes nothing.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class RepeatSelectListener implements AdapterView.OnItemSelectedListener {
   private Settings settings;

   RepeatSelectListener(Settings settings) {
      this.settings = settings;
   }

   public final void onNothingSelected(AdapterView<?> parent) {
   }

   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // A spinner also reports its initial selection, which saves the unchanged value again.
      AppSettings.current.repeat = position;
      AppSettings.save(this.settings.getSharedPreferences("preferences", Context.MODE_PRIVATE));
   }
}
