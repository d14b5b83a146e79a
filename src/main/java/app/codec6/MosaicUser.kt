/*
 * Holds a user's identity, optional payment id and both auth tokens.
 */
package app.codec6

data class MosaicUser(val id: String, val paymentId: String?, val username: String, val token: String, val refreshToken: String)
