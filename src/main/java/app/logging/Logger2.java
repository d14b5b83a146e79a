/*
 * Logger contract taking a message, severity and PicoEventParams, plus an exception variant;
 * LogDefaults fills in omitted arguments from a bit mask before calling log.
 */
package app.logging;

import events.LogEvent;

import app.codec.tertiary.PicoEventParams;

public interface Logger2 {
   void log(String message, LogEvent.Severity severity, PicoEventParams params);

   void logException(PicoEventParams params);

   public static final class LogDefaults {
      // Bit 1 of the mask drops the message, bit 4 replaces the params with empty ones.
      public static void log(Logger2 logger, String message, PicoEventParams params, int mask) {
         if ((mask & 1) != 0) {
            message = null;
         }

         // Severity is always ERROR here, whatever the mask.
         LogEvent.Severity severity = LogEvent.Severity.ERROR;
         PicoEventParams actualParams = params;
         if ((mask & 4) != 0) {
            actualParams = new PicoEventParams();
         }

         // Example: mask 5 sets bits 1 and 4, so log receives a null message and fresh empty
         // params.
         logger.log(message, severity, actualParams);
      }
   }
}
