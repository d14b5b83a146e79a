package app.analytics2.events

import pico.init.PicoTracker

/** The habit screens' analytics, sent through the Pico tracker; built by CoreDefinitions4 index 3. */
class HabitAnalytics(val tracker: PicoTracker)
