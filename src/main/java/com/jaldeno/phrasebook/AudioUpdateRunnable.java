/*
 * Runnable that asks the audio dialog to refresh its level each time it runs.
 */
package com.jaldeno.phrasebook;

final class AudioUpdateRunnable implements Runnable {
   private AudioDlgBase audio;

   AudioUpdateRunnable(AudioDlgBase audio) {
      this.audio = audio;
   }

   public final void run() {
      this.audio.updateLevel();
   }
}
