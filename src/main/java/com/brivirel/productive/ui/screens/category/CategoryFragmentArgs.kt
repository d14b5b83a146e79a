/*
 * Converts the category screen's navigation arguments to and from a Bundle, under the keys
 * "categoryId" and "position". toBundle and fromBundle use the same keys and the same
 * Parcelable-then-Serializable choice for the id.
 */
package com.brivirel.productive.ui.screens.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.data.model.InvalidId
import java.io.Serializable

data class CategoryFragmentArgs(
        val categoryId: InvalidId,
        val position: Int
    ) : NavArgs {
        fun toBundle(): Bundle {
            val result = Bundle()
            // Chosen by whether InvalidId's class implements Parcelable; otherwise Serializable is
            // tried, and a class with neither throws.
            if (Parcelable::class.java.isAssignableFrom(InvalidId::class.java)) {
                result.putParcelable("categoryId", this.categoryId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(InvalidId::class.java)) {
                result.putSerializable("categoryId", this.categoryId as Serializable)
            } else {
                throw UnsupportedOperationException(
                    InvalidId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putInt("position", this.position)
            return result
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
                // Parcelable values need this class loader to be rebuilt when read.
                bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
                val __categoryId : InvalidId?
                if (bundle.containsKey("categoryId")) {
                    if (Parcelable::class.java.isAssignableFrom(InvalidId::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvalidId::class.java)
                    ) {
                        // The type check above only decides whether reading is allowed; the stored
                        // value is cast back to InvalidId.
                        __categoryId = bundle.get("categoryId") as InvalidId?
                    } else {
                        throw UnsupportedOperationException(
                            InvalidId::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // A key present with a null value is rejected, just as a missing key is.
                    if (__categoryId == null) {
                        throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
                }
                // Checked explicitly because getInt would otherwise return 0 for a missing key.
                if (!bundle.containsKey("position")) {
                    throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
                }
                return CategoryFragmentArgs(__categoryId, bundle.getInt("position"))
            }
        }
    }
