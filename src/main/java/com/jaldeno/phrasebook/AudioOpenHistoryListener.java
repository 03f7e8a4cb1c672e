/*
 * Click handler that starts the history screen, with the audio dialog serving both as the Intent's
 * context and as the activity that starts it.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class AudioOpenHistoryListener implements View.OnClickListener {
   private AudioDlgBase audio;

   AudioOpenHistoryListener(AudioDlgBase audio) {
      this.audio = audio;
   }

   public final void onClick(View view) {
      this.audio.startActivity(new Intent(this.audio, HistoryView.class));
   }
}
