/*
 * Runnable that repopulates the settings screen held by its delete-sound listener.
 */
package com.jaldeno.phrasebook;

final class ReloadSettingsRunnable implements Runnable {
   private DeleteSoundClickListener owner;

   ReloadSettingsRunnable(DeleteSoundClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.settings.populate();
   }
}
