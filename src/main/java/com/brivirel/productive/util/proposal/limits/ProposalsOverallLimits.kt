package com.brivirel.productive.util.proposal.limits

import android.content.SharedPreferences
import androidx.core.content.edit
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.flatMap
import arrow.core.getOrNone
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import app.util.limits.ProposalLimitTracker
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.util.HashMap

class ProposalsOverallLimits(
    val preferences: SharedPreferences,
    val gson: Gson
) : ProposalLimitTracker {

    /**
     * Overall limits live in preferences, so they survive a reset.
     */
    override fun reset() {
        // do nothing
    }

    /**
     * Only Overall limits are stored. Any other limit is logged as a warning and nothing is
     * written.
     */
    override fun recordProposal(name: String, limit: ProposalLimit, value: Boolean) {
        when (limit) {
            ProposalLimit.Overall -> {
                // The whole map is read, one entry is changed and the whole map is written back,
                // so other names keep their values.
                val overallLimits = getLimit()
                overallLimits[name] = value
                // serialize the map with the writer settings taken from the Gson instance
                val writer = StringWriter()
                try {
                    gson.toJson(overallLimits, overallLimits.javaClass, writer)
                } catch (e: IOException) {
                    // An IOException from writing is rethrown wrapped in JsonIOException.
                    throw JsonIOException(e)
                }
                preferences.edit {
                    putString("overall_limits", writer.toString())
                }
            }
            else -> Timber.w("Unsupported $limit")
        }
    }

    override fun canPropose(name: String, limit: ProposalLimit): Boolean {
        // A name that was never recorded cannot be proposed.
        return getLimit()[name] ?: false
    }

    fun getLimit(): MutableMap<String, Boolean> {
        val json = preferences.getString("overall_limits", "")
        val mapType = object : TypeToken<MutableMap<String, Boolean>>() {}.type
        return runBlocking(EmptyCoroutineContext) {
            // a missing value or anything that is not a map falls back to an empty map
            val limits = Either.catch {
                val token = TypeToken.get(mapType)
                json?.let { gson.fromJson(StringReader(it), token) }
            }.getOrNone().flatMap(MapCaster)
            when (limits) {
                is None -> HashMap<String, Boolean>()
                is Some -> limits.value
            }
        }
    }
}
