/*
 * Combines ReflectionElement and Member and adds access to a ReflectionDescriptor used for
 * serialization.
 */
package app.prefs2;

import reflection.ReflectionDescriptor;
import reflection.ReflectionElement;

import members.Member;

public interface DescriptorProvider extends ReflectionElement, Member {
    ReflectionDescriptor getSerializerDescriptor();
}
