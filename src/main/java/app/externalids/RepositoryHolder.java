/*
 * Immutable holder for one n_2 reference, fixed by the constructor.
 */
package app.externalids;

import datastore.read.n_2;

public final class RepositoryHolder {

    public final n_2 repository;

    public RepositoryHolder(n_2 field) {
        this.repository = field;
    }
}
