/*
 * Final Event implementation that adds no fields or methods of its own.
 */
package events;

import com.brivirel.productive.logging.Event;

public final class DefaultEvent implements Event {}
