/*
 * Turns one raw input event into pointer changes, hit-tests them against the UI node tree, records
 * hit paths and dispatches the changes along them. changeProducer builds the changes,
 * owner.hitTest fills the reused hitResult buffer, and hitPathTracker keeps the per-pointer paths
 * and performs the dispatch. The processing flag makes the method non-reentrant: a nested call
 * made while one is running returns 0 at once.
 */
package input.pointer;

import app.compose.ui.AuthAndTextHelper;

import androidx.compose.ui.platform.AndroidComposeView;

import collection.KeyedListMap;

import geometry.OffsetMath;

import node.HitTestBuffer;
import node.UiNode;

public final class PointerEventProcessor {
    public final PrivacySettingsRecomposeBlock hitPathTracker;
    public final PointerChangeProducer changeProducer;
    public final HitTestBuffer hitResult;
    public final UiNode owner;
    public boolean processing;

    public PointerEventProcessor(UiNode uiNode) {
        this.owner = uiNode;
        this.hitPathTracker = new PrivacySettingsRecomposeBlock(uiNode.nodes.innerCoordinator);
        this.changeProducer = new PointerChangeProducer();
        this.hitResult = new HitTestBuffer();
    }

    // Returns a bit set: bit 0 when the changes were dispatched, bit 1 when a position change was consumed.
    public final int processPointerEvent(SessionTriggerDaoImpl sessionTriggerDaoImpl, AndroidComposeView androidComposeView, boolean isInBounds) {
        HitTestBuffer buffer = this.hitResult;
        if (this.processing) {
            return 0;
        }
        try {
            this.processing = true;
            PointerHitResult pointerHitResult = this.changeProducer.produce(sessionTriggerDaoImpl, androidComposeView);
            KeyedListMap<PointerChange> changes = pointerHitResult.pointers;
            // Hovering means no pointer is or was pressed.
            boolean isHover = true;
            int count = changes.size();
            for (int i = 0; i < count; i++) {
                PointerChange change = changes.valueAt(i);
                if (change.pressed || change.previousPressed) {
                    isHover = false;
                    break;
                }
            }
            int size = changes.size();
            for (int i = 0; i < size; i++) {
                PointerChange change = changes.valueAt(i);
                // Only pointers that just went down are hit-tested, unless the event is a hover,
                // in which case every pointer is tested.
                if (isHover || AuthAndTextHelper.changedToDown(change)) {
                    UiNode.Companion companion = UiNode.Companion;
                    this.owner.hitTest(change.position, this.hitResult, change.type, true);
                    // The buffer is shared by every iteration, so it is cleared after its entries
                    // are handed to the tracker; a miss adds no path.
                    if (!buffer.entries.isEmpty()) {
                        this.hitPathTracker.addHitPath(change.id, buffer, AuthAndTextHelper.changedToDown(change));
                        buffer.clear();
                    }
                }
            }
            boolean dispatched = this.hitPathTracker.dispatchChanges(pointerHitResult, isInBounds);
            boolean positionConsumed = false;
            // The consumed-movement check runs only when isHit is false. Example: one pointer
            // moved by a non-zero offset and its change is consumed, so bit 1 is set, and with a
            // successful dispatch the result is 3.
            if (!pointerHitResult.isHit) {
                int total = changes.size();
                for (int i = 0; i < total; i++) {
                    PointerChange change = changes.valueAt(i);
                    if (!OffsetMath.isEqual(AuthAndTextHelper.positionChange(change, true), 0L) && change.isConsumed()) {
                        positionConsumed = true;
                        break;
                    }
                }
            }
            return (positionConsumed ? 2 : 0) | (dispatched ? 1 : 0);
        } finally {
            // Clearing the flag in finally keeps an exception in hit testing or dispatch from
            // leaving every later call returning 0.
            this.processing = false;
        }
    }
}
