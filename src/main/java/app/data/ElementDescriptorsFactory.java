/*
 * Lazily builds one object-kind serial descriptor for each element, naming each one from the given
 * serial name, a dot and the owner's element name.
 */
package app.data;

import app.functions.HabitModuleLambda;

import descriptors.DescriptorBuilders;
import descriptors.DescriptorKinds;
import descriptors.SerialDescriptor;
import lambdas.Function0;

public final class ElementDescriptorsFactory implements Function0 {
    public final int size;
    public final String serialName;
    public final EnumSerialDescriptor owner;

    public ElementDescriptorsFactory(int size, String serialName, EnumSerialDescriptor owner) {
        this.size = size;
        this.serialName = serialName;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int size = this.size;
        SerialDescriptor[] elements = new SerialDescriptor[size];
        // owner.elementNames must have at least size entries, or this loop throws. For example,
        // serialName Color with element RED gives Color.RED, and each element descriptor has no
        // children of its own.
        for (int i = 0; i < size; i++) {
            elements[i] = DescriptorBuilders.buildSerialDescriptor(this.serialName + "." + this.owner.elementNames[i], DescriptorKinds.ObjectKind.INSTANCE, new SerialDescriptor[0], new HabitModuleLambda(1));
        }
        return elements;
    }
}
