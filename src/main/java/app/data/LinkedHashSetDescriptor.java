/*
 * A list-like descriptor that passes its element descriptor to the base class and reports the
 * Kotlin LinkedHashSet class name as its serial name.
 */
package app.data;

import descriptors.SerialDescriptor;

public final class LinkedHashSetDescriptor extends ListLikeDescriptor {
    @Override
    public final String getSerialName() {
        return "kotlin.collections.LinkedHashSet";
    }

    public LinkedHashSetDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
    }
}
