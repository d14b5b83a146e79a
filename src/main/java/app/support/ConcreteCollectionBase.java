/*
 * Empty subclass of CollectionBase that inherits everything unchanged.
 */
package app.support;

public class ConcreteCollectionBase extends CollectionBase {
}
