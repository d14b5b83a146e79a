/*
 * An empty implementation of OracleService.Listener.Callback that adds no members of its own.
 */
package app.oracle;

public final class OracleSessionListener implements OracleService.Listener.Callback
{}
