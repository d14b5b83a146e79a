/*
 * Runs one of three actions chosen by kind, casting target to whatever that action needs. Kind 0
 * builds an object-kind serial descriptor named kotlin.Unit with no elements. Kind 1 tears down an
 * overlay view in an activity window. Every other kind returns the crash.pb file inside a
 * Context's files directory. If target has the wrong type for the chosen kind, invoke fails with a
 * ClassCastException.
 */
package app.data;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;

import com.dormevan.brimedex.ui.overlay.view.InvisibleOverlayView;

import java.io.File;

import coroutines.Job;
import descriptors.DescriptorBuilders;
import descriptors.DescriptorKinds;
import descriptors.SerialDescriptor;
import lambdas.Function0;
import runtime.Unit;
import screens.LifecycleOwnerRef;

public final class BrimeDexTask implements Function0 {
    public final int kind;
    public final Object target;

    public BrimeDexTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DescriptorBuilders.buildSerialDescriptor("kotlin.Unit", DescriptorKinds.ObjectKind.INSTANCE, new SerialDescriptor[0], new JavaFieldHolder((ObjectSerializer) this.target, 0));
            case 1:
                // Looks the overlay up by id in the window's decor view. If no such view exists
                // nothing is torn down, but Unit is still returned.
                InvisibleOverlayView view = (InvisibleOverlayView) ((LifecycleOwnerRef) this.target).getWindow().getDecorView().findViewById(2131362663);
                if (view != null) {
                    ViewParent parent = view.getParent();
                    ViewGroup viewGroup = null;
                    if (parent instanceof ViewGroup) {
                        viewGroup = (ViewGroup) parent;
                    }
                    // Detaches the overlay only when its parent is a ViewGroup; a parent of any
                    // other type leaves it attached while its job and button are still cleared.
                    if (viewGroup != null) {
                        viewGroup.removeView(view);
                    }
                    // Cancels the overlay's job and clears the reference, so a repeated call finds
                    // nothing left to cancel.
                    Job job = view.job;
                    if (job != null) {
                        job.cancel(null);
                    }
                    view.job = null;
                    ImageButton imageButton = view.button;
                    if (imageButton != null) {
                        view.removeView(imageButton);
                    }
                    view.button = null;
                }
                return Unit.INSTANCE;
            default:
                // Only builds the path; the file is neither created nor read here.
                return new File(((Context) this.target).getFilesDir(), "crash.pb");
        }
    }
}
