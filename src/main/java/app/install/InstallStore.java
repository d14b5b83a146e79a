package app.install;

import kotlin.coroutines.Continuation;
import app.lazy.Lazy;

public interface InstallStore {

    /**
     * Singleton holder; INSTANCE is created when this class is loaded.
     */
    final class Instance extends Lazy<InstallStore> {

        public static final Instance INSTANCE = new Instance();
    }

    Object saveInstallInfo(Continuation continuation);
    Object getInstallInfo(Continuation<? super InstallInfo> continuation);

    /**
     * Suspends: what the Install event reports for this launch; a failure when there is nothing to
     * report.
     */
    Object installEventData(Continuation<? super app.crypto2.Result<Throwable, com.dormevan.install.InstallEventData>> continuation);
}
