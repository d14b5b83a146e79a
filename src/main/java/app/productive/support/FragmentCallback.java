/*
 * Adapts a two-argument Kotlin callback to one of three static fragment helpers, chosen by the
 * kind set at construction. Kinds 0 and 1 read the arguments as a URL string and a Context and
 * pass them to openUrl on the privacy banner or privacy settings fragment. Every other kind reads
 * them as a category item and a numeric position and passes them to the category fragment's edit
 * handler. The held fragment's runtime type must match the kind, or the cast throws
 * ClassCastException.
 */
package app.productive.support;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

import com.brivirel.productive.ui.screens.category.CategoryBaseItem;
import com.brivirel.productive.ui.screens.category.CategoryFragment;
import com.dormevan.legal.privacy.ui.banner.PrivacyBannerFragment;
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsFragment;

public final class FragmentCallback implements Function2 {
    public final int kind;
    public final Fragment fragment;

    /**
     * The constructor takes the fragment first and the kind second, the reverse of the field
     * order.
     */
    public FragmentCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        switch (kind) {
            case 0:
                String url = (String) var1;
                Context context0 = (Context) var2;
                PrivacyBannerFragment banner = (PrivacyBannerFragment) fragment;
                return PrivacyBannerFragment.openUrl(banner, url, context0);
            case 1:
                String url1 = (String) var1;
                Context context1 = (Context) var2;
                PrivacySettingsFragment settings = (PrivacySettingsFragment) fragment;
                return PrivacySettingsFragment.openUrl(settings, url1, context1);
        }
        CategoryBaseItem item = (CategoryBaseItem) var1;
        // The position may arrive as any Number; intValue truncates, so a Long 3 becomes 3.
        int position = ((Number) var2).intValue();
        CategoryFragment category = (CategoryFragment) fragment;
        return CategoryFragment.onItemEditAction(category, item, position);
    }
}
