package app.text.boundary;

/**
 * Four boundary queries, each taking a character offset into the text.
 */
public interface BoundaryProvider {
    int previousStartBoundary(int offset);

    int nextEndBoundary(int offset);

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);
}
