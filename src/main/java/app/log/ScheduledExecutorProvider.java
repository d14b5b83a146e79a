/*
 * A Function0 whose every invoke builds a new one-thread scheduled executor with an H0_2 thread
 * factory, wraps it in e0_2 and returns C_2.a of that.
 */
package app.log;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kh.C_2;
import kh.H0_2;
import kh.e0_2;

import kotlin.jvm.functions.Function0;

public final class ScheduledExecutorProvider implements Function0 {

    @Override
    public final Object invoke() {
        new AtomicInteger();
        return C_2.a(new e0_2(Executors.newScheduledThreadPool(1, new H0_2())));
    }
}
