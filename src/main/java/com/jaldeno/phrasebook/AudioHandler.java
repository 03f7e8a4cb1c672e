/*
 * Lets a posted message end recording the way a touch release does: it stops the recorder and
 * processes the captured bytes unless stopRecording returned null.
 */
package com.jaldeno.phrasebook;

import android.os.Handler;
import android.os.Message;

final class AudioHandler extends Handler {
   private AudioDlgBase audio;

   AudioHandler(AudioDlgBase audio) {
      this.audio = audio;
   }

   public final void handleMessage(Message message) {
      byte[] data = this.audio.stopRecording();
      if(null != data) {
         this.audio.processAudio(data);
      }

   }
}
