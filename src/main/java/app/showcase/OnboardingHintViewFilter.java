/*
 * Single shared Kotlin function object whose invoke answers whether the given object is an
 * OnboardingHintView, returning a boxed Boolean; null yields false.
 */
package app.showcase;

import kotlin.jvm.functions.Function1;

import com.brivirel.productive.widget.OnboardingHintView;

public final class OnboardingHintViewFilter implements Function1 {
    public static final OnboardingHintViewFilter INSTANCE = new OnboardingHintViewFilter();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof OnboardingHintView);
    }
}
