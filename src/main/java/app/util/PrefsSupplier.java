/*
 * Supplies one of three values chosen by kind: the private "sequence-prefs" SharedPreferences for
 * a ContextHolder's context, an a0_2.b result built from a c0_2, or a text summary of an overrides
 * map.
 */
package app.util;

import Bf.B_2;

import Ih.a0_2;
import Ih.c0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PrefsSupplier implements Pf.a_2 {
    public final Object source;
    public final int kind;

    public PrefsSupplier(Object o, int i) {
        this.kind = i;
        this.source = o;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE.
                return ((ContextHolder) this.source).context.getSharedPreferences("sequence-prefs", 0);
            case 1:
                // An empty ArrayList is passed when the holder's b field is set; otherwise null is
                // passed.
                return a0_2.b(((c0_2) this.source).b != null ? new ArrayList(0) : null);
            default:
                Map map = (Map) this.source;
                String message = "No overrides URL.";
                // A null map gives "No overrides URL." An empty map gives a message starting "0
                // settings". A map with two keys starts "2 settings from overrides URL:" followed
                // by the key list.
                if (map != null) {
                    List keys = B_2.s0(map.keySet());
                    message = keys.size() + " settings from overrides URL:   \t" + keys;
                }
                return message;
        }
    }
}
