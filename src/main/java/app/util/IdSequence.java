package app.util;

/**
 * Supplies long ids through next(). SequenceCounter's ids start at 0 and count up.
 */
public interface IdSequence {
    long next();
}
