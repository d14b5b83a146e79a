package watching

import changewatch.ChangeWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts watching in the background for the rest of the process; the Job stops it. */
fun ChangeWatcher<*>.startWatching(): Job = CoroutineScope(Dispatchers.Default).launch { watch() }
