/*
 * Base for cancel survey configurators, which sets all three boolean DefaultConfigurator arguments
 * to false.
 */
package com.brivirel.productive.platforms.sos.screens.cancelSurvey

import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

abstract class CancelSurveySubsConfigurator(override val trigger: String) :
    DefaultConfigurator(trigger, false, false, false)
