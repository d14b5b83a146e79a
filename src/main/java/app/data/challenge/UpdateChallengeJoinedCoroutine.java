/*
 * Suspend block that writes joined into the Firestore challenge document named by id. create
 * copies id and joined into a fresh instance, invoke makes that copy and runs it, and
 * invokeSuspend sends the update, logging any exception.
 */
package app.data.challenge;

import com.brivirel.productive.data.model.ValidId;

import remote.RemoteStore;

@Hf.e_2(c = "com.brivirel.productive.data.repository.CounterRepository$updateChallengeJoined$1", f = "CounterRepository.kt", l = {}, m = "invokeSuspend")
public final class UpdateChallengeJoinedCoroutine extends Hf.i_2 implements Pf.p_2 {
    public final ValidId id;
    public final long joined;

    // The 2 passed up matches the two arguments that invoke receives.
    public UpdateChallengeJoinedCoroutine(ValidId id, long j, Ff.e_2<? super UpdateChallengeJoinedCoroutine> continuation) {
        super(2, (Ff.e_2) continuation);
        this.id = id;
        this.joined = j;
    }

    @Override
    public final Ff.e_2<Af.I_2> create(Object obj, Ff.e_2<?> continuation) {
        return (Ff.e_2<Af.I_2>) (Ff.e_2) new UpdateChallengeJoinedCoroutine(this.id, this.joined, (Ff.e_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to kh.B_2 and the second to Ff.e_2, so other types throw
        // ClassCastException.
        return ((UpdateChallengeJoinedCoroutine) (Object) create((kh.B_2) obj, (Ff.e_2) obj2)).invokeSuspend(Af.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Gf.a_2 coroutineSuspended = Gf.a_2.COROUTINE_SUSPENDED;
        Af.t_2.b(result);
        try {
            // The document key is String.valueOf(id), which is id's toString text, or "null" for a
            // null id.
            com.google.firebase.firestore.f_2 docRef = RemoteStore.getInstance().challenges().a(String.valueOf(id));
            long joinedValue = joined;
            com.google.firebase.firestore.k.e_2 field = com.google.firebase.firestore.k.a;
            // On success the value returned by docRef.a is returned as is; only the failure path
            // returns Af.I_2.a.
            return docRef.a(new com.google.firebase.firestore.k.d_2(joinedValue));
        } catch (Exception e) {
            vi.a_2.a.i(e);
            return Af.I_2.a;
        }
    }
}
