/*
 * Callback interface whose one method receives an Event and returns nothing.
 */
package events;

import com.brivirel.productive.logging.Event;

public interface EventHandler {
      void handle(Event event);
}
