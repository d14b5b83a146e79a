/*
 * A two-argument function object that casts target to a different type in each branch, so target
 * must match the kind or the cast throws. Kind 0 forwards a reminder item and its position to
 * RemindersPageFragment.onItemSelected. Kind 1 searches a character sequence using target as a
 * CharArray. Any other kind folds an element into a running count.
 */
package com.brivirel.productive.ui.screens.reminders

// Two-argument function whose operation is selected by kind.
class DispatchFunction2(val target: Any, private val kind: Int) : Pf.p_2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as ReminderViewHolderAdapter<*>
                val position = p2 as Int
                return (target as RemindersPageFragment).onItemSelected(item, position)
            }
            1 -> {
                // Next index of any target char from startIndex, paired with a length of 1
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val index = hh.r_2.J(sequence, target as CharArray, startIndex, false)
                // A negative index means no match and yields null.
                return if (index < 0) null else Af.q_2(index, 1)
            }
            else -> {
                // For the remaining kinds, the element's key is looked up through target, and the
                // value found is compared with the element to update the count.
                var count = p1 as Int
                val element = p2 as Ff.h_2.a_2
                val key = element.key
                val collected = (target as oh.v_2).b.get(key)
                // For this one key, the element must reach the collected job through its parent
                // chain, or the method throws. For other keys, a differing element forces the
                // count to Int.MIN_VALUE and a matching one adds one.
                if (key === kh.l0_2.a_2.a) {
                    val collectJob = collected as kh.l0_2?
                    var emissionJob = element as kh.l0_2?

                    // Walk up through scope parents until the collecting job is reached
                    while (true) {
                        if (emissionJob == null) {
                            break
                        }
                        // The walk stops at collectJob, at null, or at the first ancestor that is
                        // not a ph.q_2, so only ph.q_2 links are climbed.
                        if (emissionJob === collectJob || emissionJob !is ph.q_2) {
                            break
                        }
                        emissionJob = emissionJob.parent
                    }

                    // Stopping anywhere other than collectJob is reported as an emission from
                    // another coroutine, and that includes stopping at null while collectJob is
                    // set.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString())
                    }

                    // When collectJob is null, reaching this point means the walk ended at null,
                    // and the count is returned unchanged.
                    if (collectJob != null) {
                        count += 1
                    }
                } else if (element !== collected) {
                    // A mismatch replaces the count instead of adding to it. For example, a count
                    // of 3 becomes Int.MIN_VALUE.
                    count = Int.MIN_VALUE
                } else {
                    ++count
                }

                return count
            }
        }
    }
}
