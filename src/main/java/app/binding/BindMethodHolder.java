/*
 * Looks up the public static-style `bind(View)` method of FragmentChallengeCompletionAwardBinding
 * by reflection when constructed, and throws NoSuchMethodException if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.databinding.FragmentChallengeCompletionAwardBinding;

import java.lang.reflect.Method;

public final class BindMethodHolder<VB extends ViewBinding> {

    public final Method bindMethod;

    public BindMethodHolder() throws NoSuchMethodException {
        final Class<?>[] argsType = {View.class};
        bindMethod = FragmentChallengeCompletionAwardBinding.class.getMethod("bind", argsType);
    }
}
