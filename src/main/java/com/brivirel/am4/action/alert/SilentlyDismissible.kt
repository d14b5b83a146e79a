package com.brivirel.am4.action.alert

/** A dialog of the in-app action screen that can go without closing the screen (a new action replaces it). */
interface SilentlyDismissible {
    fun dismissSilently()
}
