package app.text;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * A List of enum constants that is also a MappedMarker.
 */
public interface EnumList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
