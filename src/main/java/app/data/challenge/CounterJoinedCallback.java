/*
 * Firestore snapshot callback that reads a Counter from the snapshot and passes its joined count,
 * as an Integer, to listener.i. It passes 0 when nothing maps, when the mapped value has an
 * unexpected type or when any exception is thrown.
 */
package app.data.challenge;

import app.di.DiModuleFunction;
import app.flow.ParserUtils;

import com.brivirel.productive.data.model.Counter;

public final class CounterJoinedCallback implements com.google.firebase.firestore.h_2 {
    public final mh.v_2 listener;

    public CounterJoinedCallback(mh.v_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object obj, com.google.firebase.firestore.m_2 firebaseFirestoreException) {
        int joined = 0;
        com.google.firebase.firestore.g_2 snapshot = (com.google.firebase.firestore.g_2) obj;
        try {
            w3.n_2 option = ParserUtils.optionalOf(snapshot);
            w3.n_2 mapped = option.a(new DiModuleFunction(1));
            // A value that is neither a w3.m_2 nor a w3.p_2 throws Af.o_2, which the catch below
            // swallows, so joined stays 0.
            if (!(mapped instanceof w3.m_2)) {
                if (!(mapped instanceof w3.p_2)) {
                    throw new Af.o_2();
                }
                joined = ((Counter) ((w3.p_2) mapped).a).getJoined();
            }
        } catch (Exception e) {
        }
        Integer joined2 = joined;
        this.listener.i(joined2);
    }
}
