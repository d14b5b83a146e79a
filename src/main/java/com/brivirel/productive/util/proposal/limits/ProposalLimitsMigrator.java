/*
 * Moves per-id data out of SharedPreferences into proposal limit records. migrateKeys picks the
 * keys that start with a prefix, strips the prefix and parses the rest into a ValidId. It then
 * records a habit limit under the given name for each id that parses, and finally deletes every
 * picked key. Of the three trackers passed in, only habitRepository is used here; the other two
 * are only stored.
 */
package com.brivirel.productive.util.proposal.limits;

import android.content.SharedPreferences;

import com.brivirel.productive.data.model.ValidId;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Set;

import app.util.limits.ProposalLimitTracker;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;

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
            // The match is case-sensitive because ignoreCase is false: with prefix "p_", the key
            // "p_42" matches but "P_42" does not.
            if (StringsKt.startsWith((String) obj, key, false)) {
                matchingKeys.add(obj);
            }
        }
        // Each list is presized to the size of the list it is built from, because
        // collectionSizeOrDefault returns the real size for any Collection.
        ArrayList rawIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchingKeys, 10));
        for (String matchingKey : (ArrayList<String>) matchingKeys) {
            // With prefix "p_", the key "p_42" leaves "42", which is then parsed.
            rawIds.add(StringsKt.removePrefix(matchingKey, key));
        }
        ArrayList parsedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(rawIds, 10));
        for (String rawId : (ArrayList<String>) rawIds) {
            parsedIds.add(ValidId.Companion.of(rawId));
        }
        for (Option parsed : (ArrayList<Option>) parsedIds) {
            // A None result records nothing, but its key is still removed below.
            if (parsed instanceof None) {
                continue;
            }
            // Any result other than None or Some throws NoWhenBranchMatchedException before any key is removed.
            if (!(parsed instanceof Some)) {
                throw new NoWhenBranchMatchedException();
            }
            ValidId validId = (ValidId) ((Some) parsed).getValue();
            ProposalLimit.Habit habit = new ProposalLimit.Habit(validId);
            // Records one limit per parsed id, in the set's iteration order.
            this.habitRepository.recordProposal(limitName, habit, true);
        }
        // Keys are removed only after every record was made, so if recording throws, no key is
        // deleted and a later call sees the same keys again. Each key gets its own editor, and
        // apply writes it asynchronously.
        for (String matchingKey : (ArrayList<String>) matchingKeys) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.remove(matchingKey);
            editor.apply();
        }
    }
}
