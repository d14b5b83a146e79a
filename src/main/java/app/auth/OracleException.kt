package app.auth

/**
 * Base sealed class for all Oracle SDK exceptions.
 */
sealed class OracleException(
    message: String,
) : Exception(message) {

    /**
     * A when over OracleException can list these nested subtypes exhaustively, without an else
     * branch.
     */
    class ConfigurationException(
        message: String,
    ) : OracleException(message)

    class ValidationException(message: String) : OracleException(message)

    class NetworkException(message: String) : OracleException(message)

    class TokenException(message: String) : OracleException(message)

    class LogoutException(message: String) : OracleException(message)

    /**
     * Exception thrown when a user migration operation fails.
     */
    class UserMigrationException(
        val fromVersion: Int?,
        val toVersion: Int?,
    ) : OracleException(message = "User migration operation failed") {

        /**
         * Private, so DEFAULT_CODE is visible only inside UserMigrationException.
         */
        private companion object {
            const val DEFAULT_CODE = 0
        }
    }
}
