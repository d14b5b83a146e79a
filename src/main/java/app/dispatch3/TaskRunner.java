/*
 * Supplies a background executor and a main-thread executor; the default getDispatcher and
 * executeOnExecutor both go through getExecutor.
 */
package app.dispatch3;

import kh.z_2;

import s3.m_2;

public interface TaskRunner {
    default z_2 getDispatcher() {
        return Ae.c_2.o(getExecutor());
    }

    MainThreadExecutor getMainExecutor();

    m_2 getExecutor();

    default void executeOnExecutor(Runnable command) {
        getExecutor().execute(command);
    }
}
