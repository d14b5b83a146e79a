/*
 * Holds one InfoTextDao in a final public field set at construction.
 */
package app.data.challenge;

import app.data.query.InfoTextDao;

public final class InfoTextHolder {

    public final InfoTextDao infoTextDao;

    public InfoTextHolder(InfoTextDao infoTextDao) {
        this.infoTextDao = infoTextDao;
    }
}
