/*
 * Supplies an enum's serial descriptor, using the holder's cached one when it is present and
 * otherwise building one from the enum constants.
 */
package app.data;

import lambdas.Function0;

public final class EnumDescriptorFactory implements Function0 {
    public final SyncTrackersContinuation enumHolder;
    public final String serialName;

    public EnumDescriptorFactory(SyncTrackersContinuation enumHolder, String serialName) {
        this.enumHolder = enumHolder;
        this.serialName = serialName;
    }

    @Override
    public final Object invoke() {
        SyncTrackersContinuation enumHolder = this.enumHolder;
        String serialName = this.serialName;
        GeneratedSerialDescriptor descriptor = enumHolder.cache;
        // When nothing is cached, it adds each constant's name in declaration order, each with
        // false. The new descriptor is returned without being written to cache.
        if (descriptor == null) {
            Enum[] values = enumHolder.values;
            descriptor = new EnumSerialDescriptor(serialName, values.length);
            for (Enum value : values) {
                descriptor.add(value.name(), false);
            }
        }
        return descriptor;
    }
}
