package app.data.challenge;

import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity;
import com.brivirel.productive.data.model.view.ChallengeDailyCountView;
import com.brivirel.productive.data.model.view.ChallengeRecordView;

import java.util.List;

import org.threeten.bp.LocalDate;

public interface ChallengeRecordRepository {

    void updateStatus(ValidId recordId, Status status);

    List<ChallengeRecordEntity> findRecords(ValidId challengeId);

    /**
     * Unlike the find methods, this returns its views inside a Flow and does not hand back a plain
     * List.
     */
    kotlinx.coroutines.flow.Flow<List<ChallengeRecordView>> observeRecordsByDate(ValidId challengeId, LocalDate date);

    List<ChallengeDailyCountView> findDailyCounts(ValidId challengeId);

    /**
     * Looks a record up by the record's own id, not by its challenge id.
     */
    ChallengeRecordEntity findRecord(ValidId recordId);
}
