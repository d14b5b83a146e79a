/*
 * Binds SlothSubsActivity as the screen a DefaultScreenVariant opens, passing the given arguments
 * through.
 */
package com.brivirel.productive.platforms.sos.screens.sloth

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class SlothScreenVariant(
    args: Bundle
) : DefaultScreenVariant(
    SlothSubsActivity::class.java,
    args
)
