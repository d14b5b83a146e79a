package oracleevents

/** Why a setup request failed, as reported in the "setup_failed" event's errorCode. */
enum class SetupErrorType {
    HttpError,
    ParsingError,
    ConnectionError,
    GenericError,
    ;

    fun code(): String = name
}
