package app.support;

import markers.MappedMarker;

import java.util.Map;

public interface ExtendedMap<K, V> extends Map<K, V>, MappedMarker {
   /**
    * Callers get the snapshot as a plain Object, and implementations decide what it holds.
    */
   public Object getSnapshot();
}
