/*
 * Click handler that starts the settings screen, with the audio dialog serving both as the
 * Intent's context and as the activity that starts it.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class AudioOpenSettingsListener implements View.OnClickListener {
   private AudioDlgBase audio;

   AudioOpenSettingsListener(AudioDlgBase audio) {
      this.audio = audio;
   }

   public final void onClick(View view) {
      this.audio.startActivity(new Intent(this.audio, Settings.class));
   }
}
