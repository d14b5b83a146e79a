/*
 * Folds value into data and returns the combined result; the type parameter named Object hides
 * java.lang.Object inside this interface.
 */
package app.flow;

public interface Combiner<Object, Type> {

    Type combine(Object value, Type data);
}
