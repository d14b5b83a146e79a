package app.data.query

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/** DefaultDatabase opens in memory on Room, and a habit and its record written through the DAOs read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultDatabaseOpensTest {

    @Test
    fun habitWrittenThroughDaoReadsBack() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AndroidThreeTen.init(context)
        val db = Room.inMemoryDatabaseBuilder(context, DefaultDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        try {
            val now = LocalDateTime.of(2024, 3, 1, 9, 0)
            val habit = HabitEntity(
                id = ValidId(7),
                name = NonEmptyString("Read"),
                icon = DrawableResId("ic_book"),
                color = Color(0x112233),
                createdAt = now,
                updatedAt = now,
                deleted = false,
                alwaysFree = false,
            )
            db.habitChangeHandler().insertHabit(habit)

            val read = db.habitDao().getHabitEntity(ValidId(7))
            assertEquals(habit.id, read.id)
            assertEquals(habit.name, read.name)
            assertEquals(habit.color, read.color)
            assertEquals(now, read.createdAt)
            assertEquals(1, db.habitDao().getHabitEntities().size)

            val record = HabitRecordEntity(
                id = ValidId(70),
                habitId = ValidId(7),
                versionId = ValidId(700),
                dateTime = now,
                timeOfDay = TimeOfDay.MORNING,
                relativeId = ValidId(70),
                periodId = 1L,
            )
            db.habitChangeHandler().insertRecords(listOf(record))
            val records = db.habitRecordDao2().getRecords(ValidId(7))
            assertEquals(1, records.size)
            assertEquals(Status.LATE, records[0].status)
            assertEquals(TimeOfDay.MORNING, records[0].timeOfDay)
        } finally {
            db.close()
        }
    }
}
