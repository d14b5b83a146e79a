/*
 * Captures a challenge together with its template list and record list, and when invoked hands all
 * three to the DAO's callInsertWithChildren in one call, returning Kotlin's Unit.
 */
package app.data.query;

import com.brivirel.productive.data.model.entity.ChallengeEntity;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class ChallengeSaveTask implements Function1 {
    public final ChallengeDaoImpl dao;
    public final ChallengeEntity challenge;
    public final List templates;
    public final List records;

    public ChallengeSaveTask(ChallengeDaoImpl challengeDaoImpl, ChallengeEntity challengeEntity, List list, List list2) {
        this.dao = challengeDaoImpl;
        this.challenge = challengeEntity;
        this.templates = list;
        this.records = list2;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection db = (SQLiteConnection) obj;
        ChallengeEntity challenge = this.challenge;
        List templates = this.templates;
        List records = this.records;

        // The lists passed here are the references the constructor stored, so any change made to
        // them before invoke runs is what the DAO receives.
        this.dao.callInsertWithChildren(challenge, templates, records);
        return kotlin.Unit.INSTANCE;
    }
}
