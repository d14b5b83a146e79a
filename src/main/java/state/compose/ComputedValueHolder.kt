/*
 * Holds no value; each read runs compute against the given composer.
 */
package state.compose

data class ComputedValueHolder<T>(val compute: CompositionLocalAccessorScope.() -> T) : ValueHolder<T> {
    override fun readValue(composer: ComposerCompositionLocals): T = compute(composer)
}
