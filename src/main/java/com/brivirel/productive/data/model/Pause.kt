/*
 * Two pause kinds, PAUSE and LOCK, each with an explicit integer value.
 */
package com.brivirel.productive.data.model

enum class Pause(val value: Int) {
    PAUSE(0),
    LOCK(1),
}
