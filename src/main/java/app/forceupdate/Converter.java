/*
 * Declares a suspending conversion step called with a coroutine continuation; Default is a
 * singleton Lazy holder typed to Converter.
 */
package app.forceupdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.lazy.Lazy;

public interface Converter {
    /**
     * Kotlin suspend shape: returns the result or the coroutine suspension marker.
     */
    Object convert(Continuation<? super Unit> continuation);

    public final class Default extends Lazy<Converter> {
        public static final Default INSTANCE = new Default();

    }

}
