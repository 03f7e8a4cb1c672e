/*
 * Press-to-record for one of the user phrase's two sound slots. Pressing saves both phrases and
 * starts recording to the given file. Releasing stops the recording, releases the recorder, and
 * stores the file in tmpFiles before refreshing the views.
 */
package com.jaldeno.phrasebook;

import android.view.MotionEvent;
import android.view.View;

import java.io.File;

final class RecordTouchListener implements View.OnTouchListener {
   private UserEdit edit;
   private AudioRecorder recorder;
   private File file;
   private boolean slot;

   RecordTouchListener(UserEdit edit, File file, boolean slot) {
      this.edit = edit;
      this.file = file;
      this.slot = slot;
      this.recorder = new AudioRecorder(this.file);
   }

   public final boolean onTouch(View view, MotionEvent event) {
      // Both phrases are saved before recording starts.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         this.edit.saveBothPhrases();
         this.recorder.startRecording();
         UserEdit.showRecordingIndicator(this.edit, true);
      } else if(MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
         try {
            // If stop fails with a RuntimeException, the output file is deleted, and release runs
            // in either case.
            this.recorder.recorder.stop();
         } catch (RuntimeException e) {
            this.recorder.outputFile.delete();
            e.printStackTrace();
         }
         this.recorder.recorder.release();

         UserEdit.showRecordingIndicator(this.edit, false);
         // A slot of true fills index 1, and false fills index 0.
         this.edit.tmpFiles[this.slot ? 1 : 0] = this.file;
         this.edit.setupViews();
      }

      return false;
   }
}
