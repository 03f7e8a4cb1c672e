package com.jaldeno.phrasebook;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hold to record: press starts, release or cancel stops and processes.
 */
final class AudioTouchListener implements View.OnTouchListener {
   private AudioDlgBase audio;

   AudioTouchListener(AudioDlgBase audio) {
      this.audio = audio;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      // A press during recording is ignored, so recording is never started twice.
      if(event.getAction() == 0 && !this.audio.isRecording()) {
         this.audio.startRecording();
      } else if(1 == event.getAction() || 3 == event.getAction()) {
         byte[] data = this.audio.stopRecording();
         if(null != data) {
            this.audio.processAudio(data);
         }
      }

      return false;
   }
}
