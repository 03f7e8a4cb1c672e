/*
 * Runnable that scrolls the list view to the phrase list's selected position, read when it runs
 * rather than when it is created.
 */
package com.jaldeno.phrasebook;

import android.widget.ListView;

final class SelectionRunnable implements Runnable {
   private ListView lv;
   private PhrasesList list;

   SelectionRunnable(PhrasesList list, ListView lv) {
      this.list = list;
      this.lv = lv;
   }

   public final void run() {
      this.lv.setSelection(this.list.position);
   }
}
