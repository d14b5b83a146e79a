package sessionfilter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Only the session starts (state 101). */
fun Flow<Int>.filterSessionActivated(): Flow<Int> = filter { it == 101 }
