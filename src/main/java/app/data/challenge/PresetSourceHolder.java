/*
 * Holds one PresetSource in a final public field set at construction.
 */
package app.data.challenge;

import app.data.query.PresetSource;

public final class PresetSourceHolder {

    public final PresetSource preset;

    public PresetSourceHolder(PresetSource preset) {
        this.preset = preset;
    }
}
