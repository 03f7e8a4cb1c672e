/*
 * Push-to-talk for the audio dialog: pressing starts recording unless one is already running, and
 * lifting or cancelling the touch stops it and processes whatever bytes stopRecording returns.
 */
package com.jaldeno.phrasebook;

import android.view.MotionEvent;
import android.view.View;

final class AudioTouchListener implements View.OnTouchListener {
   private AudioDlgBase audio;

   AudioTouchListener(AudioDlgBase audio) {
      this.audio = audio;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN && !this.audio.isRecording()) {
         this.audio.startRecording();
      } else if(MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
         byte[] data = this.audio.stopRecording();
         if(null != data) {
            this.audio.processAudio(data);
         }
      }

      // Returning false leaves the event unconsumed, so the view can still handle it itself.
      return false;
   }
}
