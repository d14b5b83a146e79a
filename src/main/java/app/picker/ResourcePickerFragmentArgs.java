/*
 * Holds the three navigation arguments for a resource picker screen and rebuilds them from a
 * Bundle. fromBundle checks the keys in the order type, selectedResId, currentColor. It throws
 * IllegalArgumentException naming the first required argument that is missing, so no field is ever
 * filled with a default. Equality, hashing and toString cover all three fields, so two instances
 * rebuilt from bundles with the same values compare equal.
 */
package app.picker;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import navargs.NavArgsHelper;
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerType;

import java.io.Serializable;

public final class ResourcePickerFragmentArgs implements NavArgs {

    public final ResourcePickerType type;
    public final int selectedResId;
    public final int currentColor;

    public ResourcePickerFragmentArgs(ResourcePickerType type, int selectedResId, int currentColor) {
        this.type = type;
        this.selectedResId = selectedResId;
        this.currentColor = currentColor;
    }

    public static final ResourcePickerFragmentArgs fromBundle(Bundle bundle) {
        ResourcePickerType type;
        int selectedResId;
        int currentColor;
        if (!NavArgsHelper.containsArgument(bundle, "bundle", ResourcePickerFragmentArgs.class, "type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        // A value of the type can only come out of a Bundle if its class is Parcelable or
        // Serializable. Every Java enum implements Serializable, which is why enums pass this
        // test.
        if (!Parcelable.class.isAssignableFrom(ResourcePickerType.class) && !Serializable.class.isAssignableFrom(ResourcePickerType.class)) {
            throw new UnsupportedOperationException(((Object) ResourcePickerType.class.getName()) + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A type key that is present but null skips the int checks and reaches the non-null error
        // at the end.
        ResourcePickerType resourcePickerType = (ResourcePickerType) bundle.get("type");
        if (resourcePickerType != null) {
            type = resourcePickerType;
            // getInt would return 0 for a missing key, so containsKey is tested first to make the
            // argument required rather than defaulted.
            if (!bundle.containsKey("selectedResId")) {
                throw new IllegalArgumentException("Required argument \"selectedResId\" is missing and does not have an android:defaultValue");
            }
            // The int arguments are read only after type has been checked, so a bad type is
            // reported before any missing int.
            selectedResId = bundle.getInt("selectedResId");
            if (!bundle.containsKey("currentColor")) {
                throw new IllegalArgumentException("Required argument \"currentColor\" is missing and does not have an android:defaultValue");
            }
            currentColor = bundle.getInt("currentColor");
            return new ResourcePickerFragmentArgs(type, selectedResId, currentColor);
        }
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResourcePickerFragmentArgs)) return false;
        ResourcePickerFragmentArgs tmp = (ResourcePickerFragmentArgs) other;
        // type is compared by identity, while the two ints are compared by value.
        if (this.type != tmp.type) return false;
        if (this.selectedResId != tmp.selectedResId) return false;
        if (this.currentColor != tmp.currentColor) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // type must not be null here. fromBundle guarantees that, but the constructor does not
        // check it.
        int result = this.type.hashCode();
        // Integer.hashCode returns the int itself. With a type hash h, selectedResId 5 and
        // currentColor 2, the result is (h * 31 + 5) * 31 + 2.
        return ((result * 31) + Integer.hashCode(this.selectedResId)) * 31 + Integer.hashCode(this.currentColor);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ResourcePickerFragmentArgs(type=").append(this.type)
                .append(", selectedResId=").append(this.selectedResId).append(", currentColor=").append(this.currentColor).append(")").toString();
    }
}
