/*
 * ActionListener whose accept ignores its argument and returns at once.
 */
package app.analytics2;

import app.loader.ClassLoaderHelper;

public final class NoOpListener implements ActionListener {
    @Override
    public final void accept(ClassLoaderHelper classLoaderHelper) {
    }
}
