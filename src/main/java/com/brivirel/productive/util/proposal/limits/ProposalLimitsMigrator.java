package com.brivirel.productive.util.proposal.limits;

import Bf.u_2;

import android.content.SharedPreferences;

import com.brivirel.productive.data.model.ValidId;

import hh.o_2;
import hh.r_2;

import java.util.ArrayList;
import java.util.Set;

import app.util.limits.ProposalLimitTracker;

import w3.m_2;
import w3.n_2;
import w3.p_2;

/**
 * Moves per-habit limits, stored as prefixed SharedPreferences keys, into the habit tracker. An
 * empty key set records and removes nothing.
 */
public final class ProposalLimitsMigrator {

    public final ProposalLimitTracker habitRepository;

    public final ProposalLimitTracker limitRepository;

    public final SharedPreferences prefs;

    public final ProposalLimitTracker proposalRepository;

    public ProposalLimitsMigrator(SharedPreferences prefs, ProposalLimitTracker limitRepository, ProposalLimitTracker habitRepository, ProposalLimitTracker proposalRepository) {
        this.prefs = prefs;
        this.limitRepository = limitRepository;
        this.habitRepository = habitRepository;
        this.proposalRepository = proposalRepository;
    }

    // Records a habit limit for every valid id stored under the prefixed keys, then removes those keys
    public final void migrateKeys(Set<String> keys, String key, String limitName) {
        ArrayList matchingKeys = new ArrayList();
        for (Object obj : keys) {
            if (o_2.A((String) obj, key, false)) {
                matchingKeys.add(obj);
            }
        }
        ArrayList rawIds = new ArrayList(u_2.y(matchingKeys, 10));
        for (String matchingKey : (ArrayList<String>) matchingKeys) {
            rawIds.add(r_2.Q(matchingKey, key));
        }
        ArrayList parsedIds = new ArrayList(u_2.y(rawIds, 10));
        for (String rawId : (ArrayList<String>) rawIds) {
            parsedIds.add(ValidId.Companion.of(rawId));
        }
        for (n_2 parsed : (ArrayList<n_2>) parsedIds) {
            // An m_2 result records nothing, but its key is still removed below.
            if (parsed instanceof m_2) {
                continue;
            }
            // Any result other than m_2 or p_2 throws Af.o_2 before any key is removed.
            if (!(parsed instanceof p_2)) {
                throw new Af.o_2();
            }
            ValidId validId = (ValidId) ((p_2) parsed).a;
            ProposalLimit.Habit habit = new ProposalLimit.Habit(validId);
            // Each valid id gets its own Habit limit under limitName.
            this.habitRepository.recordProposal(limitName, habit, true);
        }
        // Removal starts only after every id has been recorded, so an exception above leaves all
        // keys in place. Each key uses its own editor, and apply writes asynchronously.
        for (String matchingKey : (ArrayList<String>) matchingKeys) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.remove(matchingKey);
            editor.apply();
        }
    }
}
