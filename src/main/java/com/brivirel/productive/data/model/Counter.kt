package com.brivirel.productive.data.model

/**
 * Just a wrapper for [Int] variable.
 */

class Counter {
    /**
     * The counter starts at zero, and any Int, including a negative one, is stored unchanged.
     */
    var joined: Int = 0
        set(value) {
            field = value
        }
}
