/*
 * Single-method interface for code that takes an Event and returns nothing.
 */
package events;

import com.brivirel.productive.logging.Event;

public interface EventConsumer {
      void accept(Event event);
}
