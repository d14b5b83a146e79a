/*
 * A serializer that also exposes its child serializers as an array.
 */
package app.data;

import serializers.Serializer;

public interface ParameterizedSerializer<T> extends Serializer<T> {
    Serializer<?>[] getChildSerializers();
}
