package com.brivirel.productive.util.proposal.limits

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import app.util.limits.ProposalLimitTracker
import w3.m_2
import w3.p_2
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.util.HashMap

class ProposalsOverallLimits(
    val preferences: SharedPreferences,
    val gson: me.i_2
) : ProposalLimitTracker {

    /**
     * Overall limits live in preferences, so they survive a reset.
     */
    override fun reset() {
        // do nothing
    }

    /**
     * Only Overall limits are stored. Any other limit is handed to vi.a_2.a.j and nothing is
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
                    val jsonWriter = re.c_2(writer)
                    jsonWriter.f = gson.g
                    jsonWriter.e = false
                    jsonWriter.x = false
                    gson.e(overallLimits, overallLimits.javaClass, jsonWriter)
                } catch (e: IOException) {
                    // An IOException from writing is rethrown wrapped in me.n_2.
                    throw me.n_2(e)
                }
                preferences.edit {
                    putString("overall_limits", writer.toString())
                }
            }
            else -> vi.a_2.a.j("Unsupported $limit")
        }
    }

    override fun canPropose(name: String, limit: ProposalLimit): Boolean {
        // A name that was never recorded cannot be proposed.
        return getLimit()[name] ?: false
    }

    fun getLimit(): MutableMap<String, Boolean> {
        val json = preferences.getString("overall_limits", "")
        val mapType = object : TypeToken<MutableMap<String, Boolean>>() {}.type
        return Bc.k(Ff.i_2) {
            // a missing value or anything that is not a map falls back to an empty map
            val limits = w3.c_2.a(w3.a_2.a) {
                val token = TypeToken.get(mapType)
                json?.let { gson.b(StringReader(it), token) }
            }.a().a(MapCaster)
            when (limits) {
                is m_2 -> HashMap<String, Boolean>()
                is p_2 -> limits.a
            }
        }
    }
}
