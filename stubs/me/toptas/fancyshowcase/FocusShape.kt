// Stand-in for the FancyShowCaseView library's FocusShape (me.toptas.fancyshowcase), which no
// registry serves: the shape of the overlay's focus.
package me.toptas.fancyshowcase

enum class FocusShape { CIRCLE, ROUNDED_RECTANGLE }
