/*
 * Static, process-wide holder for a connection to an external pen scanning service. bind asks the
 * system to bind through a single PBServiceConnection. service starts null, isConnected reports
 * whether it is set, and the callback and language calls reach the remote side only while it is
 * set. registerCallback keeps the callback even when there is no service, and unregisterCallback
 * clears it in either case.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.RemoteException;

import com.pen.service.IPenCallback;
import com.pen.service.IPenService;

public final class CPenService {
   public static final Uri marketUri = Uri.parse("market://details?id=com.ctech.cpenservice");
   static IPenCallback callback;
   static IPenService service;
   static eLang language;
   private static ServiceConnection connection;

   /**
    * Starts the service if it is not running.
    */
   public static void bind(Context context) {
      Intent intent = new Intent("com.ctech.cpenservice.ICPenDroidService");
      // Naming the package makes the intent explicit, which newer Android releases require for
      // bindService.
      intent.setPackage("com.ctech.cpenservice");
      context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
   }

   public static void registerCallback(IPenCallback newCallback) {
      callback = newCallback;
      if(service != null) {
         try {
            service.registerCallback(callback);
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      }

   }

   public static void selectLanguage(eLang newLanguage) {
      if(service != null && newLanguage != null) {
         try {
            language = newLanguage;
            // The language's CPen value is turned into a one-element string array by string
            // concatenation.
            String[] languages = new String[]{"" + language.CPen};
            service.setLanguages(languages);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public static boolean isConnected() {
      return service != null;
   }

   public static void unregisterCallback() {
      if(service != null) {
         try {
            service.unregisterCallback(callback);
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      }

      callback = null;
   }

   static {
      service = null;
      connection = new PBServiceConnection();
   }
}
