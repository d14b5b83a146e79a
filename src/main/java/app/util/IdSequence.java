package app.util;

/**
 * Supplies long ids through next(). SequenceCounter's ids count up from its start time.
 */
public interface IdSequence {
    long next();
}
