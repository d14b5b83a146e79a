/*
 * Single invoke that dispatches on $id across four unrelated jobs: binding the award fragment's
 * existing view, packing a rounded float into a PackedSize, forwarding back-progress events to a
 * callback, and visiting drag-and-drop nodes at the start of a session. The field
 * $dragAndDropEvent holds whatever the chosen branch casts it to. Pairing an object with the wrong
 * id fails with ClassCastException on the first call.
 */
package app.challenge.completion

import app.binding.BindMethodHolder
import app.binding.InflaterRegistry
import backnav.BackCallback
import backnav.BackCallbackDispatcher
import backnav.BackEventData
import androidx.viewbinding.ViewBinding
import checks.Preconditions
import com.brivirel.productive.databinding.FragmentChallengeCompletionAwardBinding
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragment
import dragnode.DragAndDropNode
import dragscope.DragAndDropScope
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.z_2
import mathutil.FloatRounding
import motion.PackedSize
import traversal.DragTraversalResult

class ChallengeAwardLambda(
    val `$dragAndDropEvent`: Any?,
    val `$id`: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * This constructor fixes id at 3, so every call goes to the drag-traversal else branch, with
     * ref as the stored object.
     */
    constructor(scope: DragAndDropScope, node: DragAndDropNode, ref: z_2) : this(ref, 3)

    override operator fun invoke(it: Any?): Any? {
        when (`$id`) {
            0 -> {
                // A BindMethodHolder is created once per binding class and reused on later calls
                // through bindCache.
                val bindCache = InflaterRegistry.bindCache
                var holder = bindCache[FragmentChallengeCompletionAwardBinding::class.java]
                if (holder == null) {
                    holder = BindMethodHolder<FragmentChallengeCompletionAwardBinding>()
                    bindCache[FragmentChallengeCompletionAwardBinding::class.java] = holder
                }
                // requireView throws IllegalStateException if the fragment has no view yet, so
                // this branch only works once the fragment's view exists.
                val view = (`$dragAndDropEvent` as ChallengeCompletionAwardFragment).requireView()
                // bindMethod is invoked with a null receiver, as a static method is, and with the
                // view as its only argument.
                return (holder as BindMethodHolder<*>).bindMethod.invoke(null, view) as ViewBinding
            }
            1 -> {
                // The supplier may return any Number; it is converted to Float before
                // FloatRounding.round.
                val rounded = FloatRounding.round(((`$dragAndDropEvent` as () -> Any?).invoke() as Number).toFloat())
                // The rounded value goes into the high 32 bits, the low 32 bits stay zero
                val packed = (rounded.toLong() shl 32) or (0L and 0xffffffffL)
                // Example: a rounded value of 3 gives 3 shl 32 = 12884901888 as the PackedSize
                // payload.
                return PackedSize(packed)
            }
            2 -> {
                val event = it as BackEventData
                val dispatcher = `$dragAndDropEvent` as BackCallbackDispatcher
                var callback = dispatcher.activeCallback
                if (callback == null) {
                    // Falls back to the last enabled callback
                    val callbacks = dispatcher.callbacks
                    // Starting the iterator at callbacks.size walks the list backwards, so the
                    // enabled callback nearest the end wins.
                    val iterator = callbacks.listIterator(callbacks.size)
                    while (true) {
                        val candidate: Any?
                        if (iterator.hasPrevious()) {
                            candidate = iterator.previous()
                            if (!(candidate as BackCallback).enabled) {
                                continue
                            }
                        } else {
                            // No enabled callback was found, so callback becomes null and the
                            // event is dropped.
                            candidate = null
                        }
                        callback = candidate as BackCallback?
                        break
                    }
                }
                callback?.handleBackProgressed(event)
                return Unit
            }
            else -> {
                val node = it as DragAndDropNode
                val result: DragTraversalResult
                // A node that is not a drop target prunes its whole subtree from the traversal.
                if (!node.isDropTarget) {
                    result = DragTraversalResult.SkipSubtreeAndContinueTraversal
                } else {
                    // A node that still holds a self reference is reported through
                    // Preconditions.fail.
                    if (node.selfReference != null) {
                        Preconditions.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                    }
                    node.selfReference = null
                    val ref = `$dragAndDropEvent` as z_2
                    ref.a = ref.a
                    result = DragTraversalResult.ContinueTraversal
                }
                return result
            }
        }
    }
}
