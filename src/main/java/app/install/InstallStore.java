package app.install;

import app.callers.CallerContinuation;
import app.lazy.Lazy;

public interface InstallStore {

    /**
     * Singleton holder; INSTANCE is created when this class is loaded.
     */
    final class Instance extends Lazy<InstallStore> {

        public static final Instance INSTANCE = new Instance();
    }

    Object saveInstallInfo(CallerContinuation continuation);
    Object getInstallInfo(Hf.c_2 continuation);
}
