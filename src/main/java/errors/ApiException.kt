package errors

/** An HTTP call of the old auth stack that the server refused or answered empty (written from its callers). */
class ApiException(message: String) : Exception(message)
