package app.data.query;

import app.config.strings.PreferenceStore;
import kotlin.jvm.functions.Function1;

/**
 * Split from CategoryFetchTask: the default case of this R8-merged lambda group, which belongs to
 * another part, lines kept as they were. Left out of the build until that part comes in.
 */
public final class CategoryFetchTaskOtherParts implements Function1 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public CategoryFetchTaskOtherParts(int variant, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            default:
                // The result is true only when the incoming value is true. Otherwise false is
                // passed on.
                Boolean value = (Boolean) obj;
                boolean z;
                if (!value) {
                    PreferenceStore preferenceStore = (PreferenceStore) this.argument;
                    boolean contains = preferenceStore.getPreferences().contains("app.state");
                    z = false;
                    if (contains) {
                        preferenceStore.getPreferences().getBoolean("app.state", false);
                    }
                } else {
                    z = true;
                }
                Boolean result = z;
                ((androidx.lifecycle.N_2) this.receiver).i(result);
                return kotlin.Unit.INSTANCE;
        }
    }
}
