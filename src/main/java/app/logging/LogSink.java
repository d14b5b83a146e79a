/*
 * Logging destination contract: start a Trace for an event, record info and warning messages tied
 * to an event, expose a QueryHandler, and flush an event.
 */
package app.logging;

import events.LogEvent;

import app.query2.QueryHandler;
import query.Trace;

public interface LogSink {
   Trace startTrace(LogEvent event, String name);

   void logInfo(LogEvent event, String message);

   void logWarning(LogEvent event, String message);

   QueryHandler getSink();

   void flush(LogEvent event);
}
