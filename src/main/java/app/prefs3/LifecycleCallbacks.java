/*
 * Maps six lifecycle callbacks to six stored actions and registers itself with the owner's
 * lifecycle as it is built. Only the start and stop actions come from the caller; the other four
 * are fixed function objects. Q runs onStopAction, Z runs onDestroyAction, d runs onResumeAction,
 * i0 runs onStartAction, l runs onCreateAction and v runs onPauseAction.
 */
package app.prefs3;

import Af.Unit;

import Jh.ViewModelFactoryA;
import Jh.ViewModelFactoryB;

import Pf.Function0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.j_2;

public final class LifecycleCallbacks implements j_2 {
    public final Function0<Unit> onCreateAction;
    public final Function0<Unit> onStartAction;
    public final Function0<Unit> onResumeAction;
    public final Function0<Unit> onPauseAction;
    public final Function0<Unit> onStopAction;
    public final Function0<Unit> onDestroyAction;

    public LifecycleCallbacks(LifecycleOwner owner, Function0 onStart, Function0 onStop) {
        this.onCreateAction = new ViewModelFactoryA(1);
        this.onStartAction = onStart;
        this.onResumeAction = new ViewModelFactoryB(1);
        this.onPauseAction = new UnitInvoker();
        this.onStopAction = onStop;
        this.onDestroyAction = new ConditionalInvoker(0);

        // Registration comes last, after every action field is assigned, so any callback
        // dispatched on registration finds all six actions set.
        owner.getLifecycle().a(this);
    }

    @Override 
    public final void Q(LifecycleOwner owner) {
        this.onStopAction.invoke();
    }

    @Override 
    public final void Z(LifecycleOwner owner) {
        this.onDestroyAction.invoke();
    }

    @Override 
    public final void d(LifecycleOwner owner) {
        this.onResumeAction.invoke();
    }

    @Override 
    public final void i0(LifecycleOwner owner) {
        this.onStartAction.invoke();
    }

    @Override 
    public final void l(LifecycleOwner owner) {
        this.onCreateAction.invoke();
    }

    @Override 
    public final void v(LifecycleOwner owner) {
        this.onPauseAction.invoke();
    }
}
