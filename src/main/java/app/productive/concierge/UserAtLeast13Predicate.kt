package app.productive.concierge

/** Whether the user is at least 13 years old; ids that must not be read for younger users wait for it. */
typealias UserAtLeast13Predicate = () -> Boolean
