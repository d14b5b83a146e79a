package app.compat2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

/**
 * Thin static wrappers, each forwarding one call: enabling Z on a Canvas, reading a RenderNode's
 * bottom, reading an SSLSocket's negotiated application protocol, setting stable insets on a
 * WindowInsets.Builder, and saving styleable attribute data for a CoordinatorLayout.
 */
public final class ApiHelper {
    public static void enableCanvasZ(Canvas canvas) {
        canvas.enableZ();
    }

    public static int getNodeBottom(RenderNode renderNode) {
        return renderNode.getBottom();
    }

    public static String getAlpnProtocol(SSLSocket socket) {
        // Per SSLSocket, null means the protocol is not yet known, and an empty string means none
        // was negotiated.
        return socket.getApplicationProtocol();
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void saveStyleableData(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes 0 as the default style attribute together with a fixed default style resource id.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 2132084043);
    }
}
