/*
 * Chooses its work by ordinal: ordinal 0 handles a category switch in PrivacySettingsViewModel,
 * and any other ordinal fills a coroutine context array.
 */
package privacy.settings.ui

import androidx.lifecycle.O_2
import app.holder3.Category
import kotlin.coroutines.CoroutineContext

class CategoryLambda(val ordinal: Int, val outer: Any?, val captured: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (ordinal == 0) {
            val category = p1 as Category
            val checked = p2 as Boolean
            val self = outer as PrivacySettingsViewModel
            (self.categoryEnabledStates[category] as O_2<Boolean>?)?.i(checked)

            // Every tracker in the toggled category gets the same checked value, so switching a
            // category also switches its trackers.
            val affected = self.trackerItems.filter { it.category == category }
            affected.forEach { (self.trackerEnabledStates[it.name] as O_2<Boolean>?)?.l(checked) }

            (captured as Function2<Category, Boolean, Unit>).invoke(category, checked)
            return Unit
        }
        // Stores each context element at the next free index of the array
        p1 as Unit
        val elem = p2 as CoroutineContext.Element
        val ref = captured as kotlin.jvm.internal.Ref.IntRef
        // The post-increment makes the first call write index 0 and leave the counter at 1, so the
        // array must have room for every element.
        val idx = ref.element++
        (outer as Array<CoroutineContext>)[idx] = elem
        return Unit
    }
}
