/*
 * Coroutine body that turns a habit's reminder entities into list items. It walks habitReminders
 * in order and builds one HabitReminderItem per entity from the entity's id, as a string, and its
 * time. The finished list goes to the view model's reminderItems. Order is kept, and an empty
 * input gives an empty list.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.entity.HabitReminderEntity;
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitReminderItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitRemindersViewModel$updateItems$1", f = "HabitRemindersViewModel.kt", l = {}, m = "invokeSuspend")
public final class HabitRemindersUpdateJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final List<HabitReminderEntity> habitReminders;
   public final HabitRemindersViewModel viewModel;

   public HabitRemindersUpdateJob(List<HabitReminderEntity> habitReminders, HabitRemindersViewModel viewModel, Continuation<? super HabitRemindersUpdateJob> completion) {
      super(2, (Continuation) completion);
      this.habitReminders = habitReminders;
      this.viewModel = viewModel;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new HabitRemindersUpdateJob(this.habitReminders, this.viewModel, (Continuation) completion));
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((HabitRemindersUpdateJob)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      List<HabitReminderEntity> reminders = this.habitReminders;
      // Sized to the input list; collectionSizeOrDefault uses 10 only for an Iterable that is not
      // a Collection, and a List always is one.
      Collection items = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(reminders, 10)));
      Iterator<HabitReminderEntity> iterator = reminders.iterator();

      while(iterator.hasNext()) {
         HabitReminderEntity entity = iterator.next();
         // Exactly one item per entity, so items ends up the same size as habitReminders.
         items.add(new HabitReminderItem(entity.getId().toString(), entity.getTime()));
      }

      // Handed over once, after the loop has converted every entity.
      this.viewModel.reminderItems.i(items);
      return Unit.INSTANCE;
   }
}
