/*
 * Top-level request body that pairs the current session with the user properties and the finished
 * sessions. The last two are written under the user_properties and finished_sessions keys.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

@Keep
internal class SessionRequest(val session: Session,
                              @SerializedName("user_properties") val userProperties: Parameters,
                              @SerializedName("finished_sessions") val finishedSessions: List<Session>)
