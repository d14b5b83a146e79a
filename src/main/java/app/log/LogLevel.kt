/*
 * Log levels whose ordinals run from 0 for VERBOSE to 4 for ERROR.
 */
package app.log

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
