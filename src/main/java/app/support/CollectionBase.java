/*
 * Empty subclass of CollectionUtils that declares no members.
 */
package app.support;

public class CollectionBase extends CollectionUtils {
}
