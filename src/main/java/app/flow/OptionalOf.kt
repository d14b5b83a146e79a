package app.flow

import arrow.core.Option

/** Top-level form of [ParserUtils.optionalOf]: Some for a value, None for null. */
fun <T> optionalOf(value: T?): Option<T> = ParserUtils.optionalOf(value)

/** Receiver form of [ParserUtils.optionalOf], as in `drawableId.optionalOf()`. */
@JvmName("optionalOfReceiver")
fun <T> T?.optionalOf(): Option<T> = ParserUtils.optionalOf(this)
