/*
 * Holds one shared zero-length Serializer array, so callers need not allocate empty ones.
 */
package app.data;

import serializers.Serializer;

public final class DescriptorCache {
    public static final Serializer<?>[] EMPTY_DESCRIPTORS = new Serializer[0];
}
