/*
 * Gives the navigation component an action id and an argument Bundle that holds the payload, a
 * fixed position of 0, a fixed destination id and the section. equals, hashCode and toString cover
 * the same values.
 */
package com.brivirel.productive.ui.screens.category;

import android.os.Bundle;
import android.os.Parcelable;

import com.brivirel.productive.ui.screens.new_habit.EditorPayload;
import com.brivirel.productive.ui.screens.new_habit.ShowSection;

import java.io.Serializable;

import androidx.navigation.NavDirections;

// Navigation action from the category screen to the habit editor.
public final class ActionCategoryToHabitEditor implements NavDirections {
    public final EditorPayload editorPayload;

    public final ShowSection showSection;

    public ActionCategoryToHabitEditor(EditorPayload editorPayload,
                                       ShowSection showSection) {
        this.editorPayload = editorPayload;
        this.showSection = showSection;
    }

    @Override
    public final int getActionId() {
        // Fixed action id, the same for every instance.
        return 2131361853;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __outResult = new Bundle();
        // The payload is stored as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable; if it is neither, the call throws, so the payload type must keep one of
        // the two.
        if (Parcelable.class.isAssignableFrom(EditorPayload.class)) {
            __outResult.putParcelable("payload", (Parcelable) (Object) this.editorPayload);
        } else if (Serializable.class.isAssignableFrom(EditorPayload.class)) {
            __outResult.putSerializable("payload", (Serializable) (Object) this.editorPayload);
        } else {
            throw new UnsupportedOperationException(EditorPayload.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        __outResult.putInt("position", 0);
        __outResult.putInt("destinationId", 2131362020);
        // Unlike the payload, a section type that is neither Parcelable nor Serializable is left
        // out of the Bundle instead of throwing.
        if (Parcelable.class.isAssignableFrom(ShowSection.class)) {
            __outResult.putParcelable("showSection", (Parcelable) (Object) this.showSection);
        } else if (Serializable.class.isAssignableFrom(ShowSection.class)) {
            __outResult.putSerializable("showSection", (Serializable) (Object) this.showSection);
        }
        return __outResult;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCategoryToHabitEditor that = (ActionCategoryToHabitEditor) object;
        // The payload is compared with equals and throws NullPointerException if this payload is
        // null; the section is compared by reference.
        if (!editorPayload.equals(that.editorPayload)) {
            return false;
        }
        if (showSection != that.showSection) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in the constant position and destination id, so only the payload and section vary:
        // ((p * 31 + 0) * 31 + 2131362020) * 31 + s.
        int result = ((editorPayload.hashCode() * 31 + Integer.hashCode(0)) * 31 + Integer.hashCode(2131362020)) * 31;
        return showSection.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ActionCategoryToHabitEditor(payload=" + editorPayload
                + ", position=0, destinationId=2131362020, showSection=" + showSection
                + ")";
    }
}
