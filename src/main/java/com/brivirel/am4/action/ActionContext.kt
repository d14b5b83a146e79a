package com.brivirel.am4.action

import android.os.Parcel
import android.os.Parcelable

/**
 * Action context model
 *
 * @property spot session spot
 * @property sessionId session id
 * @property campaignId id of campaign
 * @property groupId id of ActionGroup
 * @property actionsGroupId id of group of actions
 * @property actionId id of action to follow with
 *
 * @constructor main constructor
 */
class ActionContext(
    @JvmField val spot: String,
    @JvmField val sessionId: String,
    @JvmField val campaignId: String,
    @JvmField val groupId: String,
    @JvmField val actionsGroupId: String,
    @JvmField val actionId: String
) : Parcelable {

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, or fields land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(spot)
        parcel?.writeString(sessionId)
        parcel?.writeString(campaignId)
        parcel?.writeString(groupId)
        parcel?.writeString(actionsGroupId)
        parcel?.writeString(actionId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionContext> {
            override fun createFromParcel(parcel: Parcel): ActionContext {
                // A missing or null string reads back as "", which keeps every property non-null.
                return ActionContext(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<ActionContext?> {
                return arrayOfNulls(size)
            }
        }
    }
}
