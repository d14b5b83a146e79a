// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase), which no registry serves:
// the coach-mark overlay view that the tutorials put over the activity.
package me.toptas.fancyshowcase

import android.content.Context
import android.widget.FrameLayout

class FancyShowCaseView(context: Context) : FrameLayout(context)
