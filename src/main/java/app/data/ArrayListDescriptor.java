/*
 * A list-like descriptor that passes its element descriptor to the base class and reports the
 * Kotlin ArrayList class name as its serial name.
 */
package app.data;

import descriptors.SerialDescriptor;

public final class ArrayListDescriptor extends ListLikeDescriptor {
    @Override
    public final String getSerialName() {
        return "kotlin.collections.ArrayList";
    }

    public ArrayListDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
    }
}
