/*
 * Joins three small adapters in one class. Window insets are passed on to
 * ProposalFragment.applyWindowInsets, and the Mapper unwraps a ValueProvider by its value. A
 * static helper appends a temporal field to a string.
 */
package app.dispatch2;

import insets.OnApplyWindowInsetsListener;

import view.tree.WindowInsetsCompat;

import values.ValueProvider;

import android.view.View;

import com.brivirel.productive.ui.screens.proposal.ProposalFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.threeten.bp.temporal.TemporalField;

import functional.Mapper;

public final class ProposalInsetsListener implements OnApplyWindowInsetsListener, Mapper, TextInputLayout.e_2 {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return ProposalFragment.applyWindowInsets(view, windowInsetsCompat);
    }

    /**
     * obj must be a ValueProvider, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return ((ValueProvider) obj).value();
    }

    /**
     * StringBuilder.append(Object) adds the field's toString(), or "null" when temporalField is
     * null.
     */
    public static String concatWithField(String field, TemporalField temporalField) {
        return new StringBuilder(field).append(temporalField).toString();
    }
}
