/*
 * Stores one value under one key as an edit step: create makes a fresh instance bound to the
 * object it receives, invoke runs that instance, and invokeSuspend writes value under key on it
 * without suspending.
 */
package app.privacy;

import Af.I_2;
import Af.t_2;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.PrivacyDataStoreImpl$save$2", f = "PrivacyDataStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class SavePreferencesCoroutine extends Hf.i_2 implements Pf.p_2 {
    public final f2.e_2.a_2<Object> key;
    public final Object value;
    public Object data;

    public SavePreferencesCoroutine(Ff.e_2 continuation, f2.e_2.a_2 preferenceKey, Object obj) {
        super(2, continuation);
        this.key = preferenceKey;
        this.value = obj;
    }

    @Override
    public final Ff.e_2<I_2> create(Object obj, Ff.e_2<?> completion) {
        SavePreferencesCoroutine coroutine = new SavePreferencesCoroutine(completion, this.key, this.value);
        // data is set only here, and invokeSuspend needs it to be set, so only instances made by
        // create can run.
        coroutine.data = obj;
        return (Ff.e_2<I_2>) ((Ff.e_2) coroutine);
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation2) {
        // Each call runs a new instance from create, so this object's key and value can be reused
        // across edits.
        return ((SavePreferencesCoroutine) create(mutablePreferences, (Ff.e_2) continuation2)).invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Gf.a_2 coroutineSingletons = Gf.a_2.COROUTINE_SUSPENDED;
        t_2.b(obj);
        ((f2.a_2) this.data).e(this.key, this.value);
        return I_2.a;
    }
}
