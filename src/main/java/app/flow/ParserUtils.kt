package app.flow

import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The app's part of an R8-merged class. The library bodies that R8 merged into it (kotlinx-datetime
 * parser chains, compose vector and text internals, gms measurement flags) and the Oracle pieces
 * are in ParserUtilsLibraryParts.kt, which stays out of the build.
 */
class ParserUtils {
  companion object {
    /**
     * The coroutine is created but not started, and no interceptor is applied; it runs only once
     * resumed.
     */
    fun <R, T> createCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> =
        block.createCoroutineUnintercepted(receiver, completion);

    /** Orders NaN above every other value; positive and negative zero compare equal. */
    fun compareDoubles(first: Double, second: Double): Int {
      if (first < second) return -1;
      if (first > second) return 1;
      if (first == second) return 0;
      // Reached only when at least one value is NaN, since every comparison with NaN is false.
      if (!second.isNaN()) return 1;
      if (!first.isNaN()) return -1;
      return 0;
    }

    /**
     * A null first element also gives None, because optionalOf maps null to None.
     */
    fun <T> firstOrNone(items: Iterable<T>): Option<T> =
        optionalOf(items.firstOrNull());

    fun <T> firstOrNone(items: Iterable<T>, predicate: (T) -> Boolean): Option<T> =
        optionalOf(items.firstOrNull(predicate));

    /**
     * default is evaluated only for None.
     */
    inline fun <T> getOrElse(outcome: Option<T>, default: () -> T): T {
      return when (outcome) {
        is None -> default();
        is Some -> outcome.value;
      };
    }

    @Composable
    fun localizedString(id: Int): String {
      // Read so the text is resolved again when the configuration changes.
      LocalConfiguration.current;
      return LocalContext.current.resources.getString(id);
    }

    fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> =
        continuation.intercepted();

    fun hasSource(event: MotionEvent, source: Int): Boolean {
      // True only when every bit of source is set; a source of 0 always matches.
      return (event.source and source) == source;
    }

    /**
     * Some never holds null.
     */
    @JvmStatic
    fun <T> optionalOf(value: T?): Option<T> =
        if (value != null) Some(value) else None;

    /**
     * Returns COROUTINE_SUSPENDED if the block suspends, otherwise its result.
     */
    fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Any? =
        block.startCoroutineUninterceptedOrReturn(receiver, completion);
  }
}
