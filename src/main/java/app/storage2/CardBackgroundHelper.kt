/*
 * Collects unrelated static helpers plus a small kind-switched instance. The companion holds
 * coroutine Job utilities and CardView background and padding helpers. It also offers a hover-icon
 * modifier, a factory for a lazily created preferences DataStore, a byte escaper and a hash mixer.
 * Instances carry a kind; the two shared instances use kinds 8 and 9, and zza() switches on that
 * kind. setElevation stores elevation and padding flags on the card background, then always
 * recomputes padding through updatePadding.
 */
package app.storage2

import Hg.k
import androidx.cardview.widget.`CardView$a`
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.protobuf.ByteString
import cg.m_2
import com.google.android.gms.internal.measurement.zzoy
import fg.d0_2
import kh.o0_2
import kh.p0_2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import oe.j_2
import tb.A_2
import tb.G_2
import v.a_2
import v.b_2
import v.c_2
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

@OptIn(InternalCoroutinesApi::class)
class CardBackgroundHelper(val kind: Int) : j_2, A_2 {

    companion object {
        /**
         * The three mutable static slots below start as null until assigned elsewhere.
         */
        @JvmField
        var preferencesStore: u0.j_2? = null

        @JvmField
        var storeFactory: u0.g_2? = null

        @JvmField
        var dataStoreHandle: w0.a_2? = null

        /**
         * Kind 8 sends zza() to the zzaf branch; kind 9 below falls to the else branch.
         */
        @JvmField
        val firstFlagSupplier = CardBackgroundHelper(8)

        @JvmField
        val secondFlagSupplier = CardBackgroundHelper(9)

        @JvmStatic
        suspend fun cancelAndJoin(job: Job) {
            // Cancels with no cause, then suspends until the job has fully completed, not just
            // until it is cancelling.
            job.cancel(null)
            job.join()
        }

        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            // A context without a Job counts as active and returns without throwing.
            val job = context[Job] ?: return
            if (!job.isActive) throw job.getCancellationException()
        }

        @JvmStatic
        fun requireJob(context: CoroutineContext): Job {
            // Unlike ensureActive, a missing Job is an error here.
            return context[Job] ?: throw IllegalStateException(
                "Current context doesn't contain Job in it: $context"
            )
        }

        @JvmStatic
        inline fun attachCompletion(job: Job, res: o0_2): DisposableHandle {
            return if (job is p0_2) {
                job.I(true, res)
            } else {
                job.invokeOnCompletion(res.i(), true, res::invoke)
            }
        }

        @JvmStatic
        inline fun cancelJob(context: CoroutineContext, e: CancellationException?) =
            context[Job]?.cancel(e)

        /**
         * A context with no Job reports true, matching ensureActive's treatment.
         */
        @JvmStatic
        inline fun isJobActive(context: CoroutineContext): Boolean = context[Job]?.isActive ?: true

        /**
         * Creates a standalone job with no parent, so cancelling it does not affect any other job.
         */
        @JvmStatic
        fun newJob(): CompletableJob = Job(null)

        @JvmStatic
        fun getCardBackground(cardView: a_2): b_2 {
            // Both casts are unchecked; the card delegate must be a CardView$a whose a field holds
            // a b_2.
            return (cardView as `CardView$a`).a as b_2
        }

        @JvmStatic
        fun addHoverIcon(modifier: Modifier, icon: PointerIcon): Modifier =
            modifier.then(PointerHoverIconModifierElement(icon))

        /**
         * Property delegate that creates a single preferences DataStore per application context.
         *
         * @param name The name of the preferences.
         * @param corruptionHandler The corruption handler used by the DataStore; may be null.
         */
        @JvmStatic
        fun createDataStore(
            name: String,
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        ) = PreferencesDataStoreDelegate(
            name,
            corruptionHandler,
            ContextAction,
            CoroutineScope(Dispatchers.IO + SupervisorJob()),
        )

        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            // Printable ASCII from 32 to 126 is copied as is, except for quote and backslash
            // characters. Listed control bytes get letter escapes, and all others become a
            // three-digit octal escape.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // byteAt yields a signed byte, so values from 128 to 255 arrive negative and take
                // the octal branch.
                val value = input.byteAt(i).toInt()
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (value >= 32 && value <= 126) {
                        builder.append(value.toChar())
                    } else {
                        // Octal escape of the byte's low eight bits
                        builder.append('\\')
                        // Masking with 3 keeps only bits 6 and 7. For example, byte 0xFF is -1
                        // here and gives digits 3, 7, 7, producing \377, while byte 0 gives \000.
                        builder.append(((value ushr 6 and 3) + 48).toChar())
                        builder.append(((value ushr 3 and 7) + 48).toChar())
                        builder.append(((value and 7) + 48).toChar())
                    }
                }
            }
            return builder.toString()
        }

        // Checks the type's classifier, recursing through a type parameter's bound
        @JvmStatic
        fun hasSpecialClassifier(type: Vg.A_2): Boolean {
            val classifier: fg.h_2? = type.M0().q()
            if (classifier == null ||
                (!k.b(classifier) || !k.f(classifier) || Lg.d_2.g(classifier as fg.e_2) == m_2.h) && !k.h(type)
            ) {
                // Reached only when the direct classifier check fails. A classifier that is not a
                // d0_2 yields false, as does a bound that also fails.
                val typeParameter = type.M0().q() as? d0_2
                if (typeParameter == null || !hasSpecialClassifier(ef.c_2.i(typeParameter))) {
                    return false
                }
            }
            return true
        }

        // MurmurHash3 mixing of a single value
        @JvmStatic
        fun mixHash(value: Int): Int {
            return (Integer.rotateLeft((value * -862048943L).toInt(), 15) * 461845907L).toInt()
        }
    }

    /**
     * Each call returns a new, empty sorted concurrent map.
     */
    override fun k(): Any = ConcurrentSkipListMap<Any, Any>()

    fun setElevation(cardView: a_2, elevation: Float) {
        val background = getCardBackground(cardView)
        val useCompatPadding = (cardView as `CardView$a`).`this$0`.useCompatPadding
        val preventCornerOverlap = cardView.`this$0`.preventCornerOverlap
        // Background fields are rewritten and the drawable invalidated only when elevation or
        // either flag has changed. Padding is recomputed either way.
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        updatePadding(cardView)
    }

    fun updatePadding(cardView: a_2) {
        val delegate = cardView as `CardView$a`
        // Without compat padding, the card's padding is reset to zero on all sides.
        if (!delegate.`this$0`.useCompatPadding) {
            delegate.a(0, 0, 0, 0)
            return
        }
        val elevation = getCardBackground(cardView).e
        val radius = getCardBackground(cardView).a
        val view = delegate.`this$0`
        // Padding is rounded up, so 2.1 becomes 3 and whole values stay the same. Left and right
        // share horizontalPadding, and top and bottom share verticalPadding.
        val horizontalPadding: Int = ceil(c_2.a(elevation, radius, view.preventCornerOverlap).toDouble()).toInt()
        val verticalPadding: Int = ceil(c_2.b(elevation, radius, view.preventCornerOverlap).toDouble()).toInt()
        delegate.a(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun zza(): Any =
        when (kind) {
            // Only kind 8 takes this branch; every other kind, including 9, returns zzaw().
            8 -> {
                G_2.a
                zzoy.zzaf()
            }
            else -> {
                G_2.a
                zzoy.zzaw()
            }
        }
}
