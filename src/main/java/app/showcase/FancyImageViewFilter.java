/*
 * Stateless Kotlin predicate, shared through INSTANCE, that returns Boolean true only when its
 * argument is a FancyImageView; null gives false.
 */
package app.showcase;

import kotlin.jvm.functions.Function1;

import me.toptas.fancyshowcase.FancyImageView;

public final class FancyImageViewFilter implements Function1 {
    public static final FancyImageViewFilter INSTANCE = new FancyImageViewFilter();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof FancyImageView);
    }
}
