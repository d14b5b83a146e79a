/*
 * Implements two unrelated interfaces in one class. b routes a result by type code, while d builds
 * a zd.d_2 from a component container and uses target as an x_2 key.
 */
package com.brivirel.productive.ui.screens.onboarding;

import Sc.x_2;
import Sc.y_2;

import android.content.Context;

import androidx.activity.result.ActivityResult;

import com.fondesa.kpermissions.request.runtime.ResultLauncherRuntimePermissionHandler;

import java.util.Map;
import java.util.concurrent.Executor;

// Handles an activity or permissions result (chosen by callbackType) and creates a component from a container
public final class OnboardingStartCallback implements g.a_2, Sc.e_2 {

    /**
     * Read only by b. 0 treats target as an OnboardingStartFragment getting an ActivityResult, and
     * any other value treats it as a ResultLauncherRuntimePermissionHandler getting a Map.
     */
    public final int callbackType;
    public final Object target;

    public OnboardingStartCallback(Object target, int callbackType) {
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override
    public void b(Object result) {
        switch (callbackType) {
            case 0: {
                OnboardingStartFragment.l(
                        (OnboardingStartFragment) target,
                        (ActivityResult) result
                );
                return;
            }
            default: {
                ((ResultLauncherRuntimePermissionHandler) target).onPermissionsResult(
                        (Map) result
                );
            }
        }
    }

    @Override
    public Object d(y_2 componentContainer) {
        // Here target must be an x_2, which picks the Executor from the container. The Context,
        // the f() result of Hc.f_2, the zd.e_2 lookup and the Yd.h_2 lookup fill the earlier
        // constructor arguments in order.
        return new zd.d_2(componentContainer.a(Context.class), componentContainer.a(Hc.f_2.class).f(), componentContainer.e(x_2.a(zd.e_2.class)), componentContainer.d(Yd.h_2.class), (Executor) componentContainer.g((x_2) target));
    }
}
