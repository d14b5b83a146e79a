package app.viewmodel;

import android.app.Application;

import base.BaseViewModel;
import editor.DataRepository;

/**
 * Exposes only the DataRepository and adds no state of its own.
 */
public final class RepositoryViewModel extends BaseViewModel {
    public final DataRepository repository;

    public RepositoryViewModel(Application application, DataRepository repository) {
        super(application);
        this.repository = repository;
    }
}
