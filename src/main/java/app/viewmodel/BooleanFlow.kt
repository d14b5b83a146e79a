package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Passes on only the true values of [upstream]. */
class BooleanFlow(upstream: Flow<Boolean>) : Flow<Boolean> by upstream.filter({ it })
