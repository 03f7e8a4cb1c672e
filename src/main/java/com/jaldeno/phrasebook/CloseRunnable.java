package com.jaldeno.phrasebook;

/**
 * Rebuilds the settings list.
 */
final class CloseRunnable implements Runnable {
   private DelayedReloadClickListener owner;

   CloseRunnable(DelayedReloadClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.settings.populate();
   }
}
