package operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

/** Passes on the first [count] values of [upstream], then ends. */
class FlowOperator<T>(upstream: Flow<T>, count: Int) : Flow<T> by upstream.take(count)
