/*
 * Binds the fragment_statistics layout, a LinearLayout root holding cards, text, images, six
 * AnimatedCounterTextView counters, a MaterialCalendarView and a NestedScrollView. bind walks
 * thirty child IDs in ascending order, requiring each to be present and of the cast type. It keeps
 * only the root plus eight views: the six counters, the calendar and one text view. inflate builds
 * the tree and routes it through bind, so a layout edit that drops or retypes any checked child
 * makes both fail.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.widget.AnimatedCounterTextView;
import com.google.android.material.card.MaterialCardView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentStatisticsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * counterView1 to counterView6 are numbered by the order in which bind finds them; each sits
     * under its own ID.
     */
    @NonNull
    public final AnimatedCounterTextView counterView1;

    @NonNull
    public final AnimatedCounterTextView counterView2;

    /**
     * Apart from the counters, the calendar is one of only two child widgets kept.
     */
    @NonNull
    public final MaterialCalendarView calendarView;

    @NonNull
    public final AnimatedCounterTextView counterView3;

    /**
     * textView is the middle of three consecutive text-view IDs that bind checks; the other two
     * are presence checks only.
     */
    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AnimatedCounterTextView counterView4;

    @NonNull
    public final AnimatedCounterTextView counterView5;

    @NonNull
    public final AnimatedCounterTextView counterView6;

    /**
     * Stores the views as given; only bind verifies them.
     */
    public FragmentStatisticsBinding(@NonNull LinearLayout rootView,
            @NonNull AnimatedCounterTextView counterView1,
            @NonNull AnimatedCounterTextView counterView2,
            @NonNull MaterialCalendarView calendarView,
            @NonNull AnimatedCounterTextView counterView3,
            @NonNull AppCompatTextView textView,
            @NonNull AnimatedCounterTextView counterView4,
            @NonNull AnimatedCounterTextView counterView5,
            @NonNull AnimatedCounterTextView counterView6) {
        this.rootLayout = rootView;
        this.counterView1 = counterView1;
        this.counterView2 = counterView2;
        this.calendarView = calendarView;
        this.counterView3 = counterView3;
        this.textView = textView;
        this.counterView4 = counterView4;
        this.counterView5 = counterView5;
        this.counterView6 = counterView6;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentStatisticsBinding bind(@NonNull View rootView) {
        // Unlike the MotionLayout bindings, the root is not cast until the constructor call, so
        // all child checks run first.
        int id = 2131361967;
        // Each required child is looked up in turn; the first missing one leaves the loop with its ID.
        do {
            // Each presence-only check still casts the lookup result, so a view of the wrong type
            // under a checked ID throws ClassCastException even though the view is discarded.
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131361977;
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131361978;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131361979;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131361980;
            AnimatedCounterTextView counterView1 = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, id);
            if (counterView1 == null) break;
            id = 2131361992;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131361993;
            AnimatedCounterTextView counterView2 = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, id);
            if (counterView2 == null) break;
            id = 2131362013;
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362014;
            MaterialCalendarView calendarView = (MaterialCalendarView) ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) break;
            id = 2131362069;
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362095;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362163;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362164;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362165;
            AnimatedCounterTextView counterView3 = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, id);
            if (counterView3 == null) break;
            id = 2131362268;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362328;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362329;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) break;
            id = 2131362330;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362549;
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362550;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362551;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362552;
            AnimatedCounterTextView counterView4 = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, id);
            if (counterView4 == null) break;
            id = 2131362586;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362587;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362588;
            AnimatedCounterTextView counterView5 = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, id);
            if (counterView5 == null) break;
            id = 2131362648;
            // The NestedScrollView is one of the checked children, not the root; the root stays
            // the LinearLayout.
            if ((NestedScrollView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362759;
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362760;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362761;
            AnimatedCounterTextView counterView6 = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, id);
            if (counterView6 == null) break;
            id = 2131362835;
            // The last ID checked is a card kept for presence only; passing it means all thirty
            // children have been found.
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) break;
            // A root that is not a LinearLayout fails here with ClassCastException, after every
            // child check has passed.
            return new FragmentStatisticsBinding((LinearLayout) rootView, counterView1, counterView2,
                calendarView, counterView3, textView, counterView4, counterView5, counterView6);
        } while (false);
        // If only the last card is missing, for example, the message names that card's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
