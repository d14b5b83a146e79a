/*
 * Decides, for one date, whether to post the first pop-up or to hand over to the streak check. It
 * reads the first value getShownPopups returns for that day and may save PERFECT pop-up entries
 * through the view model's store. It then asks the gate whether to show the pop-up, and either
 * posts a random (date, first, second) triple to showPopupEvent or launches PopupStreakHandler.
 * The body never suspends, and each branch ends with Unit.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.entity.PopupEntity;

import app.data.query.PopupDao;

import app.data.challenge.PopupGate;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.prefs3.SingleEventLiveData;

import popups.PopupResources;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.PopupControllerViewModel$showPopups$1", f = "PopupControllerViewModel.kt", l = {}, m = "invokeSuspend")
/**
 * Android: com.brivirel.productive.viewmodel.PopupControllerViewModel$showPopups$1
 */
public final class ShowPopupsHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PopupControllerViewModel viewModel;
    public final LocalDate date;

    public ShowPopupsHandler(PopupControllerViewModel viewModel, LocalDate date, Continuation<? super ShowPopupsHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.date = date;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowPopupsHandler(viewModel, date, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShowPopupsHandler) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PopupControllerViewModel self = viewModel;
        LocalDate localDate = date;
        PopupGate popupGate = self.popupStore;
        PopupDao popupDao = popupGate.repository;
        // The window covers the whole day, from 00:00 up to LocalTime.MAX, the last nanosecond
        // before midnight.
        LocalDateTime start = localDate.atStartOfDay();
        LocalDateTime end = localDate.atTime(LocalTime.MAX);
        // None leads to bl = false. Only Some is read further, and any other subtype throws
        // NoWhenBranchMatchedException.
        Option<Boolean> shownPopups = arrow.core.IterableKt.firstOrNone(popupDao.getShownPopups(start, end));
        boolean isEmpty = shownPopups instanceof None;
        int mask = 3 & 1 & 0;
        boolean bl;
        if (!isEmpty) {
            if (!(shownPopups instanceof Some)) {
                throw new NoWhenBranchMatchedException();
            }
            // A stored true counts only if the date is today or earlier. For example, true stored
            // for tomorrow still gives bl false. end's date is always localDate.
            bl = (Boolean) ((Some<Boolean>) shownPopups).getValue() && end.toLocalDate().compareTo(LocalDate.now()) <= 0;
        } else {
            bl = false;
        }
        // When bl is false, a PERFECT entry with seen false is saved, and that save happens before
        // shouldShow is asked below.
        if (!bl) {
            PopupControllerViewModel.saveSeenPopup(self, localDate, PopupEntity.Type.PERFECT, false);
        }
        PopupEntity.Type type = PopupEntity.Type.PERFECT;
        boolean shouldShow = popupGate.shouldShow(localDate, type);
        // The triple is posted only when bl is true and shouldShow returns false; every other case
        // reaches the streak launch at the end.
        if (bl && !shouldShow) {
            PopupControllerViewModel.saveSeenPopup(self, localDate, type, true);
            PopupResources pickerData = self.pickerData;
            Integer[] firstOptions = pickerData.firstOptions;
            int firstCount = firstOptions.length;
            Random random = Random.Default;
            // Kotlin's nextInt(0, n) returns a value in 0..n-1 and throws IllegalArgumentException
            // when n is 0, so both option arrays must be non-empty.
            int firstPick = random.nextInt(0, firstCount);
            Integer[] secondOptions = pickerData.secondOptions;
            int secondPick = random.nextInt(0, secondOptions.length);
            // For a non-empty array the pick is already in range, so coerceIn leaves it unchanged:
            // with 4 options, a pick of 3 stays 3.
            int firstIndex = RangesKt.coerceIn(firstPick, 0, firstOptions.length - 1);
            int secondIndex = RangesKt.coerceIn(secondPick, 0, secondOptions.length - 1);
            Integer first = firstOptions[firstIndex];
            Integer second = secondOptions[secondIndex];
            SingleEventLiveData<Triple<LocalDate, Integer, Integer>> mutableStateLiveData = self.showPopupEvent;
            Triple<LocalDate, Integer, Integer> triple = new Triple<>(localDate, first, second);
            mutableStateLiveData.postValue(triple);
            return Unit.INSTANCE;
        }
        // The streak check runs as a new job in the view model's scope, and this coroutine returns
        // without waiting for it.
        BuildersKt.launch(self, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new PopupStreakHandler(self, localDate).invoke(continuation));
        return Unit.INSTANCE;
    }
}
