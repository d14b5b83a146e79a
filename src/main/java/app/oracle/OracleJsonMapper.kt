package app.oracle

import Jh.JsonBuilder

/**
 * Acts as the builder action passed to Json and sets one builder flag.
 */
object OracleJsonMapper : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.c = true
    }
}
