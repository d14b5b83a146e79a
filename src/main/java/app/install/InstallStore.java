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
    Object getInstallInfo(Continuation continuation);
}
