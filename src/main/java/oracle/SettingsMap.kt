/*
 * Value class that gives a string-to-string settings map its own type.
 */
package oracle

@JvmInline
value class SettingsMap(val map: Map<String, String>)
