package app.viewmodel;

import android.app.Application;

import com.brivirel.productive.bitmask.BitMask;

import java.util.List;

import base.BaseViewModel;
import base.MutableStateLiveData;
import kotlin.Pair;
import app.schedule.ui.RepeatCountMapper;

/**
 * State for a sort options screen: option pairs of Integer and Boolean, a title, and a BitMask
 * selection. All three start without a value.
 */
public final class SortOptionsViewModel extends BaseViewModel {
    public final RepeatCountMapper repeatCountMapper;
    public final androidx.lifecycle.O_2<List<Pair<Integer, Boolean>>> options;
    public final androidx.lifecycle.O_2<String> title;
    public final MutableStateLiveData<BitMask> selection;

    public SortOptionsViewModel(Application application, RepeatCountMapper repeatCountMapper) {
        super(application);
        this.repeatCountMapper = repeatCountMapper;
        options = new androidx.lifecycle.O_2<>();
        title = new androidx.lifecycle.O_2<>();
        selection = new MutableStateLiveData<>(false);
    }
}
