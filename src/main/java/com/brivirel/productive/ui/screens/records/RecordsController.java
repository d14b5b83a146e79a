/*
 * Holds the callbacks that the records screen's listeners invoke when those callbacks are set. It
 * also tracks the onboarding step that decides which swipe directions are allowed, and owns a
 * SwipeConsumerExclusiveGroup. As a SwipeAcceptor it answers the gesture handler's question of
 * whether a swipe in a given direction may start.
 */
package com.brivirel.productive.ui.screens.records;

import java.util.LinkedList;

import android.graphics.Rect;

import app.strings2.HolderBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.SwipeConsumerExclusiveGroup;

public final class RecordsController extends HolderBase implements SwipeGestureHandler.SwipeAcceptor {

    public Function1<Rect, Unit> listener;
    public Function1<Integer, Unit> onSwipe;
    public Function2<Rect, Integer, Unit> onRectChanged;
    public Function3<RecordItem, Integer, Integer, Unit> moveCallback;
    /**
     * Read by accept through enum declaration order, so reordering OnboardingStep changes which
     * swipes are allowed.
     */
    public OnboardingStep step = OnboardingStep.END;
    public String tag;

    public final SwipeConsumerExclusiveGroup swipeController;

    public RecordsController(Object listeners) {
        super(listeners);
        SwipeConsumerExclusiveGroup swipeController = new SwipeConsumerExclusiveGroup();
        // The group's fields are set directly: an empty list, a GroupListener bound back to this
        // same group, and smooth set to true.
        swipeController.list = new LinkedList<>();
        swipeController.swipeListener = new SwipeConsumerExclusiveGroup.GroupListener(swipeController);
        swipeController.smooth = true;
        this.swipeController = swipeController;
    }

    @Override
    public final boolean accept(int direction) {
        OnboardingStep step = this.step;
        if (step.compareTo(OnboardingStep.STEP_2) < 0) {
            return direction != SwipeConsumer.DIRECTION_RIGHT;
        }
        if (step.compareTo(OnboardingStep.STEP_3) < 0) {
            return false;
        }
        if (step.compareTo(OnboardingStep.STEP_5) < 0) {
            return direction != SwipeConsumer.DIRECTION_LEFT;
        }
        return true;
    }
}
