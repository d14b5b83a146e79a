/*
 * Map contract widened by getSnapshot, whose result is untyped.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

public interface ExtendedMap<K, V> extends Map<K, V>, KMappedMarker {
   public Object getSnapshot();
}
