/*
 * Firestore snapshot callback that runs the snapshot through HabitFunctionMapper,
 * HabitStatusMapper and CounterMapper in turn and passes the resulting Map to listener.i.
 */
package app.data.challenge;

import app.flow.ParserUtils;

import java.util.Map;

public final class MapCallback implements com.google.firebase.firestore.h_2 {
    public final mh.v_2 listener;

    public MapCallback(mh.v_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object obj, com.google.firebase.firestore.m_2 firebaseFirestoreException) {
        // Bf.E_2.a is what the listener receives when the mapped value is a w3.m_2, has an
        // unexpected type or any step throws.
        Map view = Bf.E_2.a;
        com.google.firebase.firestore.z_2 snapshot = (com.google.firebase.firestore.z_2) obj;
        try {
            w3.n_2 option = ParserUtils.optionalOf(snapshot);
            w3.n_2 mapped = option.b(new HabitFunctionMapper(0)).b(new HabitStatusMapper(0)).b(new CounterMapper(0));
            if (!(mapped instanceof w3.m_2)) {
                if (!(mapped instanceof w3.p_2)) {
                    throw new Af.o_2();
                }
                view = (Map) ((w3.p_2) mapped).a;
            }
        } catch (Exception e) {
        }
        this.listener.i(view);
    }
}
