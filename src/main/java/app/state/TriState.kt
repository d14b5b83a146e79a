/*
 * Three possible values: On, Off and Indeterminate.
 */
package app.state

enum class TriState {
    On, Off, Indeterminate
}
