/*
 * Builds the concierge ID stack and returns its repository. A persistent ID manager reads and
 * writes through two DataStores, one for backed-up IDs and one for non-backed-up IDs, and each
 * store has its own migration. An external ID manager uses a third DataStore. Both managers are
 * shared by a ConciergeRunner and the returned ConciergeIdRepository, which also share one logger.
 * Two feedback menu buttons acting on the repository are added, then the runner's start task is
 * launched in the runner's own scope.
 */
package app.productive.concierge

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import app.concierge.ConciergeIdRepository
import app.concierge.core.ConciergeRunner
import app.concierge.core.RunnerExceptionHandler
import app.concierge.core.RunnerStartTask
import app.concierge.debug.DeveloperIdsAction
import app.concierge.debug.PublicIdsAction
import app.concierge.external.ExternalIdsSerializer
import app.concierge.externalstore.ExternalIdsStore
import app.concierge.files.BackupIdsFileSupplier
import app.concierge.files.NonBackupIdsFileSupplier
import app.concierge.ids.IdUpdateNotifier
import app.concierge.ids.PersistentIdManager
import app.concierge.install.InstallInfoSupplier
import app.backup.NoBackupFileSupplier
import app.concierge.migration.NonBackupMigrationCheck
import app.concierge.migration.PersistentIdMigrations
import app.concierge.provider.NonPersistentIdProvider
import app.concierge.provider.PersistentIdProvider
import app.concierge.repository.ExternalIdsRepository
import app.concierge.repository.PersistentIdsRepository
import app.concierge.serialization.BackupPersistentIdsSerializer
import app.concierge.serialization.NonBackupPersistentIdsSerializer
import app.concierge.store.BackupIdsStore
import app.concierge.store.NonBackupIdsStore
import app.context.ContextIdSource
import app.device.DeviceIdSource
import app.feedback.FeedbackChannel
import app.feedback.menu.MenuItem
import app.logging.forComponent
import app.productive.support.ProviderFactory
import app.productive.support.SupplierFunction
import app.providers.ServiceFactory
import app.storage.files.ContextFileSupplier
import app.storage.migration.FileMigration
import app.storage.preferences.PreferencesViewMigration
import app.user.UserSession
import app.ui.model.AnalyticsTracker
import app.id.coroutine.ExternalIdManagerImpl
import app.support4.TimeProvider
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ConciergeInitializer(

private val context: Context,

private val userSession: UserSession,

private val configStore: AnalyticsTracker,

private val feedbackChannel: FeedbackChannel,

) : Function0<ConciergeIdRepository> {
/**
 * Each call creates new DataStore instances over the same files and adds the menu items again.
 * DataStore allows only one active instance per file, so call this once per process.
 */
override fun invoke(): ConciergeIdRepository {
    val packageName = context.packageName
    // ProviderFactory(1) returns a fresh random UUID string on each call, so the provider receives
    // a generator of new IDs rather than a fixed value.
    val persistentIdProvider = PersistentIdProvider(
        emptyList(),
        packageName,
        InstallInfoSupplier(context, 0),
        ProviderFactory(1),
    )
    // DataStore applies the listed migrations before it serves its first read, so the migrated
    // data is in place before any caller sees the store.
    val backupIdsDataStore = DataStoreFactory.create(
        serializer = BackupPersistentIdsSerializer,
        migrations = listOf(
            PreferencesViewMigration(
                ServiceFactory(context, 0),
                PersistentIdMigrations::shouldRunBackupPersistentIdMigration,
                PersistentIdMigrations::migrateBackupPersistentId,
            ),
        ),
        produceFile = BackupIdsFileSupplier(context, 0),
    )
    val backupIdsStore = BackupIdsStore(backupIdsDataStore)
    // This follows the same pattern with a file-based migration. produceFile casts the supplier's
    // result to File, so a non-File result throws ClassCastException when the store first opens.
    val nonBackupIdsDataStore = DataStoreFactory.create(
        serializer = NonBackupPersistentIdsSerializer,
        migrations = listOf(
            FileMigration(
                NonBackupIdsFileSupplier(0, context),
                NonBackupMigrationCheck(3, null),
                PersistentIdMigrations::migrateNonBackupPersistentId,
            ),
        ),
        produceFile = { NoBackupFileSupplier(0, context).invoke() as File },
    )
    val nonBackupIdsStore = NonBackupIdsStore(nonBackupIdsDataStore)
    // Both stores go behind one repository, so the manager reaches backup and non-backup IDs
    // through a single object.
    val persistentIdManager = PersistentIdManager(
        persistentIdProvider,
        PersistentIdsRepository(backupIdsStore, nonBackupIdsStore),
    )
    val nonPersistentIdProvider = NonPersistentIdProvider(
        emptyList(),
        DeviceIdSource(1, context),
        ContextIdSource(context, 1),
        SupplierFunction(1),
    )
    val externalIdsDataStore = DataStoreFactory.create(
        serializer = ExternalIdsSerializer,
        produceFile = ContextFileSupplier(context, 1),
    )
    // The age check is passed as a function reference, so the manager reads the session's current
    // answer on each call instead of a value captured here.
    val nonPersistentIdManager = ExternalIdManagerImpl(
        userSession::isUserAtLeast13,
        nonPersistentIdProvider,
        ExternalIdsRepository(ExternalIdsStore(externalIdsDataStore)),
        TimeProvider(),
    )
    val idUpdateNotifier = IdUpdateNotifier()
    val logger = configStore.forComponent("concierge")
    val runner = ConciergeRunner(persistentIdManager, nonPersistentIdManager, logger, userSession::isUserAtLeast13)
    val repository = ConciergeIdRepository(persistentIdManager, nonPersistentIdManager, idUpdateNotifier, logger)
    val developerTitle = context.getString(2132017501)
    feedbackChannel.addItem(
        FeedbackChannel.Section.DEVELOPER,
        MenuItem.Button(developerTitle, "\ud83d\udc7d", DeveloperIdsAction(repository, context, null)),
    )
    val publicTitle = context.getString(2132017602)
    feedbackChannel.addItem(
        FeedbackChannel.Section.PUBLIC,
        MenuItem.Button(publicTitle, "\ud83c\udd94", PublicIdsAction(repository, context, null)),
    )
    val exceptionHandler = RunnerExceptionHandler(CoroutineExceptionHandler.Key)
    // launch returns at once, so the repository is returned before the start task finishes and may
    // be used while that task is still running.
    runner.scope.launch(exceptionHandler, block = RunnerStartTask(runner, null))
    return repository
}
}
