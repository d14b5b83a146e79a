/*
 * Holds two ChallengeRecordRepository references, first and second, in final fields set together
 * at construction.
 */
package app.data.challenge;

public final class RepositoryPair {

    public final ChallengeRecordRepository first;
    public final ChallengeRecordRepository second;

    public RepositoryPair(ChallengeRecordRepository first, ChallengeRecordRepository second) {
        this.first = first;
        this.second = second;
    }
}
