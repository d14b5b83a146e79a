/*
 * Marks the habit paused in its stats, tracks a Pause event and signals the paused observers.
 */
package app.viewmodel

import validated.Validated

class PauseHabitCoroutine {

    public suspend fun HabitDetailsViewModel.pauseHabitCoroutine() {
        habitStats.updatePausesById(habitKey.id, true)
        analytics.track("Pause")
        paused.setValue(Validated.pure())
    }
}
