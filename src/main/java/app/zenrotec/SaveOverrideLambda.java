/*
 * Suspend lambda that writes one string under the datastore's override key. create makes a fresh
 * copy carrying the received object, and invoke runs that copy.
 */
package app.zenrotec;

import Af.I_2;
import Af.t_2;

import Pf.p_2;

@Hf.e_2(c = "com.dormevan.brimedex.zenrotec.ZenroTecDatastore$saveOverride$2", f = "ZenroTecDatastore.kt", l = {}, m = "invokeSuspend")
public final class SaveOverrideLambda extends Hf.i_2 implements p_2 {
    public Object L$0;
    public final ZenroTecDatastore this$0;
    public final String $value;

    public SaveOverrideLambda(ZenroTecDatastore zenroTecDatastore, String str, Ff.e_2<? super SaveOverrideLambda> continuation) {
        // The 2 handed to the superclass matches the two arguments invoke takes.
        super(2, (Ff.e_2) continuation);
        this.this$0 = zenroTecDatastore;
        this.$value = str;
        int i = 3 ^ 2;
    }

    @Override
    public final Ff.e_2<I_2> create(Object obj, Ff.e_2<?> continuation) {
        SaveOverrideLambda saveOverrideLambda = new SaveOverrideLambda(this.this$0, this.$value, (Ff.e_2) continuation);
        // invokeSuspend later casts L$0 to f2.a_2, so an instance not made through create has a
        // null L$0 and fails with NullPointerException.
        saveOverrideLambda.L$0 = obj;
        return (Ff.e_2<I_2>) (Ff.e_2) saveOverrideLambda;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be an f2.a_2, or the cast throws ClassCastException before any
        // write.
        return ((SaveOverrideLambda) (Object) create((f2.a_2) o, (Ff.e_2) o1)).invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Gf.a_2 coroutine_suspended = Gf.a_2.COROUTINE_SUSPENDED;
        // t_2.b(obj) runs before the write, so whatever it does with the resume value happens
        // first.
        t_2.b(obj);
        ((f2.a_2) this.L$0).e(this.this$0.overrideKey, this.$value);
        return I_2.a;
    }
}
