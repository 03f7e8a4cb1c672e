package com.jaldeno.phrasebook;

import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * Press-and-hold recording into a fixed file; slot picks which of the two temp files in UserEdit
 * receives it.
 */
final class RecordTouchListener implements View.OnTouchListener {
   private UserEdit edit;
   private AudioRecorder recorder;
   private File file;
   private boolean slot;

   RecordTouchListener(UserEdit edit, File file, boolean slot) {
      this.edit = edit;
      this.file = file;
      this.slot = slot;
      // One recorder per listener, created with the target file.
      this.recorder = new AudioRecorder(this.file);
   }

   public final boolean onTouch(View view, MotionEvent event) {
      // 0 is ACTION_DOWN; both phrases are saved before recording starts.
      if(event.getAction() == 0) {
         this.edit.saveBothPhrases();
         this.recorder.startRecording();
         UserEdit.showRecordingIndicator(this.edit, true);
      } else if(1 == event.getAction() || 3 == event.getAction()) {
         AudioRecorder audioRecorder = this.recorder;
         try {
            audioRecorder.recorder.stop();
         } catch (RuntimeException e) {
            audioRecorder.outputFile.delete();
            e.printStackTrace();
         }
         audioRecorder.recorder.release();

         UserEdit.showRecordingIndicator(this.edit, false);
         // The file is stored even when the catch deleted it.
         this.edit.tmpFiles[this.slot ? 1 : 0] = this.file;
         this.edit.setupViews();
      }

      // Returning false leaves the event to the view's own handling.
      return false;
   }
}
