package app.compat4;

import Q9.N_2;
import Q9.v_2;

import Ve.e0_2;
import Ve.f0_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestoreException;

import fa.j_2;

import ia.d_2;

import v0.e_2;
import v0.i_2;

import yd.o_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FirestoreTaskContinuation implements j_2.a_2, i_2, Continuation {
    public static String concat(String prefix, char suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static void appendParts(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    @Override
    public void c(boolean enabled) {
        // Runs only when enabled. The class lock and the atomic flag together let the start happen
        // at most once.
        if (enabled) {
            // reading the static field forces the class to be initialized
            AtomicBoolean started = d_2.a;
            Class<d_2> lockClass = d_2.class;
            synchronized (lockClass) {
                // Returns early if ka.a_2 already flags this class. Failures below are reported to
                // it instead of propagating.
                if (ka.a_2.b(lockClass)) {
                    return;
                }
                Throwable error;
                try {
                    if (d_2.a.getAndSet(true)) {
                        return;
                    }
                    v_2 sdk = v_2.a;
                    if (N_2.c()) {
                        d_2.a();
                    }
                    int state = ia.b_2.a;
                    if (ka.a_2.b(ia.b_2.class)) {
                        return;
                    }
                } catch (Throwable caught) {
                    ka.a_2.a(lockClass, caught);
                    return;
                }
                try {
                    // Runs ia.b_2.d on ia.b_2.b at once, then every 500 ms.
                    ia.b_2.b.scheduleWithFixedDelay(ia.b_2.d, 0L, 500, TimeUnit.MILLISECONDS);
                    return;
                } catch (Throwable caught) {
                    try {
                        ka.a_2.a(ia.b_2.class, caught);
                        return;
                    } catch (Throwable handlerError) {
                        error = handlerError;
                    }
                }
                // Reached only if reporting the scheduling failure itself threw. That error is
                // filed against d_2.
                ka.a_2.a(lockClass, error);
            }
        }
    }

    @Override
    public double e(double value) {
        float[] table = e_2.a;
        return e_2.c(e_2.d, value);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        if (task.isSuccessful()) {
            return (Void) task.getResult();
        }
        Exception exception = task.getException();
        // Unwraps e0_2 and f0_2 through o_2.g, so the inner error decides what is thrown.
        if (exception instanceof e0_2) {
            exception = o_2.g(((e0_2) exception).a);
        } else if (exception instanceof f0_2) {
            exception = o_2.g(((f0_2) exception).a);
        }
        if (exception instanceof FirebaseFirestoreException) {
            throw exception;
        }
        // Any other error becomes a Firestore exception with code UNKNOWN and keeps the original
        // as its cause.
        throw new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception);
    }
}
