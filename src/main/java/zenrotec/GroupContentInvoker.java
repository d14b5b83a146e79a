package zenrotec;

import androidx.compose.runtime.Composer;

import core.Unit;

import functions.Function1;
import functions.Function2;

import composable.ComposableLambda;

import recompose.BitMaskUtils;

import java.util.List;

/**
 * Callback that a Compose composer invokes to re-run PrivacySettingsRecomposeBlock.view with the
 * arguments captured at construction. The flags are passed on with the low bit set through
 * BitMaskUtils.updateChangedFlags, and each call returns Unit.INSTANCE.
 */
public final class GroupContentInvoker implements Function2 {

    public final List items;

    public final int groupIndex;

    public final Function1 groupClickAction;

    public final ComposableLambda content;

    public final int flags;

    /**
     * Stores the list reference as given, so later changes to that list are seen on the next
     * invoke.
     */
    public GroupContentInvoker(List items, int groupIndex, Function1 groupClickAction, ComposableLambda content, int flags) {
        this.items = items;
        this.groupIndex = groupIndex;
        this.groupClickAction = groupClickAction;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object recorder, Object index) {
        // The second argument is only checked for null by getClass(), which throws
        // NullPointerException on null; its value is not used.
        Composer composer = (Composer) recorder;
        ((Integer) index).getClass();
        // ORing 1 into the captured flags means the low bit is always set in what is passed on.
        PrivacySettingsRecomposeBlock.view(this.items,
                this.groupIndex,
                this.groupClickAction,
                this.content,
                composer,
                BitMaskUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
