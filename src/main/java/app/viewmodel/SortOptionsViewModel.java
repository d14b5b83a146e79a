/*
 * Keeps the sort options screen's state in three MutableLiveData holders, alongside the
 * RepeatCountMapper: the options as pairs of an Integer and a Boolean, a title, and a BitMask
 * filter. All three start without a value, so observers get nothing until one is set.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.productive.bitmask.BitMask;

import java.util.List;

import app.prefs3.BaseCoroutineViewModel;
import kotlin.Pair;
import app.schedule.ui.RepeatCountMapper;

public final class SortOptionsViewModel extends BaseCoroutineViewModel {
    public final RepeatCountMapper repeatCountMapper;
    public final MutableLiveData<List<Pair<Integer, Boolean>>> sortOptions;
    public final MutableLiveData<String> title;
    public final MutableLiveData<BitMask> filterMask;

    public SortOptionsViewModel(Application application, RepeatCountMapper repeatCountMapper) {
        super(application);
        this.repeatCountMapper = repeatCountMapper;
        sortOptions = new MutableLiveData<>();
        title = new MutableLiveData<>();
        filterMask = new MutableLiveData<>();
    }
}
