/*
 * Click handler that starts the search screen, with the audio dialog serving both as the Intent's
 * context and as the activity that starts it.
 */
package com.jaldeno.phrasebook;

import android.content.Intent;
import android.view.View;

final class AudioOpenSearchListener implements View.OnClickListener {
   private AudioDlgBase audio;

   AudioOpenSearchListener(AudioDlgBase audio) {
      this.audio = audio;
   }

   public final void onClick(View view) {
      this.audio.startActivity(new Intent(this.audio, SearchView.class));
   }
}
