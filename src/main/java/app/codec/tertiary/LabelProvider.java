package app.codec.tertiary;

/**
 * Single-method interface, so implementations may be written as lambdas.
 */
public interface LabelProvider {
    String getLabel();
}
