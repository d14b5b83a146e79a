/*
 * Holds one ChallengeDao in a final public field set once at construction.
 */
package app.data.challenge;

import app.data.query.ChallengeDao;

public final class ChallengeDaoHolder {

    public final ChallengeDao entity;

    public ChallengeDaoHolder(ChallengeDao entity) {
        this.entity = entity;
    }
}
