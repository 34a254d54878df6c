/*
 * Declares the services the platform side supplies to the game: package and device data, network
 * status, links, event logging and rating, plus two abstract callback types.
 */
package com.obnerio.schnuffelfree;

public interface AppAction
{
   abstract class Result
   {

      public abstract void result(boolean value);
   }

   abstract class DataResult
   {

      public abstract void result(String[] value);
   }

   String getPackageName();

   String getDeviceId();

   boolean isNetworkAvailable();

   void openUrl(String url);
   
   void logEvent(String categoryId, String eventId, String value);
   
   void logEvent(String categoryId, String eventId, String value, int score);
   
   void rate();
}
