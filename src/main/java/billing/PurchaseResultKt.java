/*
 * Narrows a purchase Result. Failures pass through unchanged, and a success whose first list is
 * empty becomes a Failure carrying the given error.
 */
package billing;

import Af.q_2;
import app.billing.MonopolyError;
import app.crypto2.Result;
import kotlin.NoWhenBranchMatchedException;

import java.util.List;

public final class PurchaseResultKt {

    public static final Result mapResult(Result result, MonopolyError monopolyError) {
        if (result instanceof Result.Failure) {
            return result;
        }
        if (result instanceof Result.Success) {
            // The success value must be a q_2 whose a and b are lists, or the casts throw.
            q_2 pair = (q_2) ((Result.Success) result).value;
            List list = (List) pair.a;
            List list2 = (List) pair.b;
            // A non-empty first list is rewrapped in a new q_2 with the same two lists.
            return list.isEmpty()
                    ? new Result.Failure(monopolyError)
                    : new Result.Success(new q_2(list, list2));
        }
        // Reached only for a Result that is neither Failure nor Success.
        throw new NoWhenBranchMatchedException();
    }
}
