/*
 * Two-argument callback that passes its four stored values and the composer it receives to
 * ZenroTecScreenKt.ZenroTecScreen.
 */
package app.zenrotec;

import Af.I_2;

import Pf.p_2;

public final class OverrideScreenContent implements p_2 {
    public final i0.b_2 $content;
    public final Pf.a_2 $navigationContent;
    public final Cf.d_2 $scope;
    public final boolean $useAsBottomSheet;

    /**
     * The trailing int is accepted but not stored.
     */
    public OverrideScreenContent(Cf.d_2 scope, Pf.a_2 navigationContent, boolean useAsBottomSheet, i0.b_2 content, int i) {
        this.$scope = scope;
        this.$navigationContent = navigationContent;
        this.$useAsBottomSheet = useAsBottomSheet;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) o;
        ((Integer) o1).intValue();
        // The last argument is always jb.b_2.v(1), whatever int arrived.
        ZenroTecScreenKt.ZenroTecScreen(this.$scope, this.$navigationContent, this.$useAsBottomSheet, this.$content, composer, jb.b_2.v(1));
        return I_2.a;
    }
}
