/*
 * A map-like descriptor built from a key descriptor and a value descriptor, adding nothing beyond
 * its base class.
 */
package app.data;

import descriptors.SerialDescriptor;

public final class MapEntryDescriptor extends MapLikeDescriptor {
    public MapEntryDescriptor(SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
        super(keyDescriptor, valueDescriptor);
    }
}
