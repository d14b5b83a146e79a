/*
 * A layout-aware node that tracks whether it has received a focus event and works out where a
 * child's rectangle lies in its own coordinates. calculateBringIntoViewRect gives a result only
 * while the node's D flag and hasFocus are both set, and while the child's tail is also flagged
 * and the provider yields a rectangle. bringIntoView wraps that work in a coroutine scope.
 */
package app.viewport;

import runtime.Unit;

import layout.LayoutCoordinates;

import node.LayoutAwareNode;
import node.LayoutCoordinator;
import node.NodeUtils;

import coroutines.CoroutineScopeKt;

import app.coroutines.ContinuationImpl2;
import geometry.ProposalsController;
import streams.CoroutineSingletons;
import relocation.BringIntoViewParent;
import app.layout.DefaultRectProvider;
import requests.RequesterState;

public final class BringIntoViewRequesterNode extends androidx.compose.ui.d_2.c_2 implements BringIntoViewParent, LayoutAwareNode {
    /**
     * Set by any focus event; nothing in this class sets it back to false.
     */
    public boolean hasFocus;
    public RequesterState requesterState;

    public static final ProposalsController calculateBringIntoViewRect(BringIntoViewRequesterNode node, LayoutCoordinator layoutCoordinates, DefaultRectProvider defaultRectProvider) {
        ProposalsController rect;
        if (node.D && node.hasFocus) {
            LayoutCoordinator nodeCoordinates = NodeUtils.getLayoutId(node);
            // Returns null when the child coordinates' tail lacks its D flag or when the provider
            // gives no rectangle; the provider is only called once the tail check passes.
            if ((layoutCoordinates.getTail().D ? layoutCoordinates : null) == null || (rect = (ProposalsController) defaultRectProvider.invoke()) == null) {
                return null;
            }
            ProposalsController nodeRect = nodeCoordinates.localBoundingBoxOf(layoutCoordinates, false);
            // packs the node's top-left corner into an offset
            long left = Float.floatToRawIntBits(nodeRect.left);
            // Puts left in the high 32 bits and top in the low 32. The mask stops a negative top's
            // sign bits from overwriting left. For example, left 10f (0x41200000) and top 20f
            // (0x41A00000) give 0x4120000041A00000.
            return rect.translate((Float.floatToRawIntBits(nodeRect.top) & 0xFFFFFFFFL) | (left << 32));
        }
        return null;
    }

    @Override
    public final boolean D1() {
        return false;
    }

    @Override
    public final void onFocusEvent(LayoutCoordinates focusState) {
        // Ignores the event's content and only records that focus arrived.
        this.hasFocus = true;
    }

    @Override
    public final Object bringIntoView(LayoutCoordinator layoutCoordinates, DefaultRectProvider defaultRectProvider, ContinuationImpl2 continuationImpl2) {
        final ComposeNodeFactory factory = new ComposeNodeFactory(this, layoutCoordinates, defaultRectProvider);
        Object result = CoroutineScopeKt.coroutineScope(new BringIntoViewJob(this, layoutCoordinates, defaultRectProvider, factory, null), continuationImpl2);
        // Passes the suspension marker up unchanged, so the caller suspends too; any finished
        // result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
