/*
 * Wraps a save lambda and a restore lambda as a Compose Saver whose saved type is widened to Any.
 */
package ui.text

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class SaverAdapter<Original, Saveable : Any>(
    private val saveFunction: SaverScope.(value: Original) -> Saveable?,
    private val restoreFunction: (value: Saveable) -> Original
) : Saver<Original, Any> {
    override fun SaverScope.save(value: Original): Saveable? = saveFunction(value)
    override fun restore(value: Any): Original? {
        // Because Saveable is erased, this cast does not check the type; restore expects a value
        // that save produced.
        @Suppress("UNCHECKED_CAST")
        return restoreFunction(value as Saveable)
    }
}
