package userdatasource

/**
 * What Pico keeps about the user across launches: how many sessions the user has started.
 */
data class UserData(val sessionCount: Int = 0)
