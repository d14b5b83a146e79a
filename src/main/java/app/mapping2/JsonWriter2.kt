/*
 * Builds pretty-printed JSON text in a StringBuilder, indenting four spaces per nesting level. A
 * comma follows every item. In inline mode items are joined by ", " until maxItemsPerLine is
 * reached, and then a newline plus the current indent starts the next row. Otherwise each item
 * ends its own line. writeArray and writeObject raise indentLevel only while their block runs, and
 * toString removes one trailing ",\n".
 */
package app.mapping2

class JsonWriter2 {
    val indentUnit = " ".repeat(4)
    var indentLevel = 0
    /**
     * When false, the next writeString or writeValue skips indentation once and then sets this
     * back to true. This keeps a value on the same line as its key.
     */
    var expectingValue = true
    var inline = false
    var maxItemsPerLine = Int.MAX_VALUE
    var itemCount = 0
    val buffer = StringBuilder()

    fun writeString(value: String) {
        if (expectingValue) indent() else expectingValue = true

        // Indentation prefix for the current nesting level
        val indentPrefix = currentIndent()

        buffer.append("\"")
            .append(value.prependIndent(indentPrefix).trimStart())
            .append("\"")

        itemCount++
        if (inline && itemCount < maxItemsPerLine) {
            buffer.append(", ")
        } else {
            buffer.append(",").append('\n')
            if (inline) {
                itemCount = 0
                buffer.append(indentPrefix)
            }
        }
    }

    fun writeValue(value: Any) {
        if (expectingValue) indent() else expectingValue = true
        buffer.append(value)
        itemCount++
        if (inline && itemCount < maxItemsPerLine) {
            buffer.append(", ")
        } else {
            buffer.append(",").append('\n')
            if (inline) {
                itemCount = 0
                buffer.append(currentIndent())
            }
        }
    }

    fun indent() {
        // In inline mode items share a row, so no indentation is written between them.
        if (!inline) {
            buffer.append(currentIndent())
        }
    }

    fun currentIndent(): String {
        return indentUnit.repeat(indentLevel)
    }

    fun writeArray(block: JsonWriter2.() -> Unit) {
        if (inline) {
            buffer.append("[ ")
        } else {
            buffer.append("[").append('\n')
        }
        // Raised only while the block runs, so nested items are indented one level deeper and the
        // closing bracket goes back to the outer level.
        indentLevel++
        block()
        indentLevel--
        indent()
        itemCount++
        if (inline && itemCount < maxItemsPerLine) {
            buffer.append("],")
        } else {
            buffer.append("],").append('\n')
            if (inline) {
                itemCount = 0
                buffer.append(currentIndent())
            }
        }
    }

    fun writeObject(block: JsonWriter2.() -> Unit) {
        if (inline) {
            buffer.append("{ ")
        } else {
            buffer.append("{").append('\n')
        }
        indentLevel++
        block()
        indentLevel--
        indent()
        itemCount++
        if (inline && itemCount < maxItemsPerLine) {
            buffer.append("}, ")
        } else {
            buffer.append("},").append('\n')
            if (inline) {
                itemCount = 0
                buffer.append(currentIndent())
            }
        }
    }

    override fun toString(): String {
        // Only a final ",\n" is removed. Output ending in the inline separator ", " keeps it.
        val normalized = if (buffer.endsWith(",\n")) {
            buffer.subSequence(0, buffer.length - 2)
        } else {
            buffer.subSequence(0, buffer.length)
        }
        return normalized.toString()
    }


}
