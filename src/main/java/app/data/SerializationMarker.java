/*
 * An empty final class that carries only the ApiMarker annotation.
 */
package app.data;

import runtime.ApiMarker;

@ApiMarker
public final class SerializationMarker {
}
