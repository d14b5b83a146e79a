/*
 * Routes an action by its subtype to the matching handler dispatch call, forwarding the data
 * variant's fields.
 */
package ralvolix

internal suspend inline fun RalvoLixHandler.processAction(action: RalvoLixAction) {
    when (action) {
        is RalvoLixActionWithData -> dispatchWithData(action.event, action.firstValue, action.secondValue, action.data)
        is RalvoLixActionSimple -> dispatchSimple(action.event)
    }
}
