/*
 * Pen callback for the search view that reacts only to scanned text and to the end of a scan. It
 * posts both to the view's handler, so the view is changed on that handler's thread. All other
 * events are ignored.
 */
package com.jaldeno.phrasebook;

import com.pen.service.PenCallbackBase;

final class PenScanListener extends PenCallbackBase {
   final SearchView view;

   PenScanListener(SearchView searchView) {
      this.view = searchView;
   }

   @Override
   public final void onStatusChanged(int status) {
   }

   @Override
   public final void onScanEnded() {
      this.view.handler.post(new SearchRunnable(this));
   }

   @Override
   public final void onScanStarted() {
   }

   @Override
   public final void onTextScanned(String text, String separator) {
      // split treats the separator as a regular expression, and empty text still yields one part.
      String[] parts = text.split(separator);
      if(parts.length > 0) {
         this.view.handler.post(new SetTextRunnable(this, parts));
      }

   }

   @Override
   public final void onPenConnected() {
   }

   @Override
   public final void onPenDisconnected() {
   }

   @Override
   public final void onPenReady() {
   }

   @Override
   public final void onPenError() {
   }
}
