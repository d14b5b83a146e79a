/*
 * Looks up resources by name at runtime in the app's own package. getResourceId throws for a null
 * name, and getIdentifier returns 0 for an unknown one. Only drawable lookups fall back to a
 * warning icon, so string and array lookups throw for missing names.
 */
package app.resources2

import android.content.Context
import android.content.res.Resources
import com.brivirel.productive.R
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringArrayResId
import com.brivirel.productive.data.model.StringResId

fun Context.getStringRes(resId: StringResId): String {
    return getString(getResourceId(resId.v, "string"))
}

fun Context.getDrawableId(resId: DrawableResId): Int {
    // A null or unknown name reaches the fallback below.
    return try {
        // A return value of 0 means no resource with that name exists.
        getResourceId(resId.v, "drawable").takeIf { it != 0 } ?: R.drawable.ic_warning
    } catch (e: Resources.NotFoundException) {
        // Missing resource names fall back to a fixed drawable
        R.drawable.ic_warning
    }
}

fun Context.getStringArrayRes(resId: StringArrayResId): Array<String> {
    return resources.getStringArray(getResourceId(resId.v, "array"))
}

fun Context.getResourceId(name: String?, defType: String): Int {
    if (name == null) {
        throw Resources.NotFoundException()
    }
    return resources.getIdentifier(name, defType, packageName)
}
