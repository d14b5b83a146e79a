/*
 * Application-level view model that adds nothing beyond BaseViewModel.
 */
package app.viewmodel

import android.app.Application
import base.BaseViewModel

class AppViewModel(application: Application) :
    BaseViewModel(application)
