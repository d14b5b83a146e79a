package ralvolix

/**
 * Lets RalvoLixImpl.handleEvent be passed wherever a (LogEvent) -> Unit is expected.
 */
private class ActionHandlerReference(private val receiver: RalvoLixImpl) : (LogEvent) -> Unit {

    override fun invoke(event: LogEvent) {
        receiver.handleEvent(event)
    }
}
