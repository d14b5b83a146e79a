/*
 * Single-method callback that receives a ClassLoaderHelper; NoOpListener ignores it.
 */
package app.analytics2;

import app.loader.ClassLoaderHelper;

public interface ActionListener {
    void accept(ClassLoaderHelper t);
}
