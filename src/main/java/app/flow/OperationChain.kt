/*
 * Holds a list of responders together with the chains that may follow them, and renders both as
 * text.
 */
package app.flow

class OperationChain<Output>(
    operations: List<Responder<in Output>>,
    followedBy: List<OperationChain<in Output>>,
) {

    /**
     * The unchecked cast only relabels the contravariant list as Output, because generic types are
     * erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val operations: List<Responder<Output>> = operations as List<Responder<Output>>

    @Suppress("UNCHECKED_CAST")
    val followedBy: List<OperationChain<Output>> = followedBy as List<OperationChain<Output>>

    /** Human-readable representation of the chain. */
    override fun toString(): String {
        // Operations a and b followed by chains x and y render as "a, b(x;y)".
        return buildString {
            append(operations.joinToString(", "))
            append('(')
            append(followedBy.joinToString(";"))
            append(')')
        }
    }
}
