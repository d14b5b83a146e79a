/*
 * Adds nothing to BaseCoroutineViewModel; it holds no state of its own.
 */
package app.viewmodel

import android.app.Application
import app.prefs3.BaseCoroutineViewModel

class SimpleViewModel(application: Application) : BaseCoroutineViewModel(application)
