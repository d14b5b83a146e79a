package app.analytics2;

import app.events.Day15Event;
import app.events.Day30Event;
import app.events.Day3Event;
import app.events.FirstOpenEvent;
import app.data.challenge.HabitDataSource;
import app.session.SessionTracker;
import app.session2.TriggerConsumer;
import app.storage2.CardBackgroundHelper;
import app.triggers.TriggerEvent;

import context.Continuation2;
import context.CoroutineContext;

import functions.Function2;

import launcher.BuildersKt;

import runtime.ResultKt;
import runtime.Unit;

import schedulers.DefaultIoScheduler;
import schedulers.DefaultScheduler;

import scopes.CoroutineScope;
import scopes.Dispatchers;
import scopes.Job;

import streams.CoroutineSingletons;

import app.coroutines.SuspendLambda;

/**
 * Turns trigger events into analytics events. first_open logs at once. Each day trigger launches a
 * coroutine that refreshes the habit store, then logs its event.
 */
public final class AnalyticsTriggerConsumer implements CoroutineScope, TriggerConsumer {
    public final CompositeHabitWriter writer;
    public final HabitDataSource habitDataSource;
    public final SessionTracker sessionTracker;
    /**
     * Every task launched from this scope runs under this job, so cancelling it cancels all
     * pending refresh-and-log work.
     */
    public final Job job = CardBackgroundHelper.newJob();

    public AnalyticsTriggerConsumer(SessionTracker sessionTracker, CompositeHabitWriter compositeHabitWriter, HabitDataSource habitDataSource) {
        this.sessionTracker = sessionTracker;
        this.writer = compositeHabitWriter;
        this.habitDataSource = habitDataSource;
    }


    @Override
    public final boolean onTriggerEvent(TriggerEvent event) {
        // Returns true for each known trigger as soon as its work is started, not when it
        // finishes. Returns false only for unknown triggers.
        switch (event.trigger) {
            case "first_open":
                // Logged on the calling thread, without refreshing the habit store.
                this.writer.events.log(new FirstOpenEvent(3));
                return true;
            case "hb_d15": {
                final class Day15Task extends SuspendLambda implements Function2 {
                    public Day15Task(Continuation2<? super Day15Task> continuation) {
                        super(2, (Continuation2) continuation);
                    }

                    @Override
                    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
                        return (Continuation2<Unit>) (Continuation2) new Day15Task((Continuation2) continuation);
                    }

                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        // Builds a new task and runs its body from the start with Unit as input.
                        return ((Day15Task) (Object) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Object invokeSuspend(Object obj) {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        // A failure passed in as the resume value is rethrown before any work is
                        // done.
                        ResultKt.throwOnFailure(obj);
                        CompositeHabitWriter compositeHabitWriter = AnalyticsTriggerConsumer.this.writer;
                        // Refresh runs before the log. If it throws, the day event is never
                        // logged.
                        AnalyticsTriggerConsumer.this.habitDataSource.store.refresh();


                        compositeHabitWriter.events.log(new Day15Event(15));
                        return Unit.INSTANCE;
                    }
                }
                // The call returns before the refresh and log have run.
                BuildersKt.launch(this, null, null, new Day15Task(null), 3);
                return true;
            }
            case "hb_d30": {
                final class Day30Task extends SuspendLambda implements Function2 {
                    public Day30Task(Continuation2<? super Day30Task> continuation) {
                        super(2, (Continuation2) continuation);
                    }

                    @Override
                    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
                        return (Continuation2<Unit>) (Continuation2) new Day30Task((Continuation2) continuation);
                    }

                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        return ((Day30Task) (Object) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Object invokeSuspend(Object obj) {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(obj);
                        CompositeHabitWriter compositeHabitWriter = AnalyticsTriggerConsumer.this.writer;
                        AnalyticsTriggerConsumer.this.habitDataSource.store.refresh();


                        compositeHabitWriter.events.log(new Day30Event(30));
                        return Unit.INSTANCE;
                    }
                }
                BuildersKt.launch(this, null, null, new Day30Task(null), 3);
                return true;
            }
            case "hb_d3": {
                final class Day3Task extends SuspendLambda implements Function2 {
                    public Day3Task(Continuation2<? super Day3Task> continuation) {
                        super(2, (Continuation2) continuation);
                    }

                    @Override
                    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
                        return (Continuation2<Unit>) (Continuation2) new Day3Task((Continuation2) continuation);
                    }

                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        return ((Day3Task) (Object) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Object invokeSuspend(Object obj) {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(obj);
                        CompositeHabitWriter compositeHabitWriter = AnalyticsTriggerConsumer.this.writer;
                        AnalyticsTriggerConsumer.this.habitDataSource.store.refresh();

                        compositeHabitWriter.events.log(new Day3Event(3));
                        return Unit.INSTANCE;
                    }
                }
                BuildersKt.launch(this, null, null, new Day3Task(null), 3);
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;
        // Tasks run on the IO dispatcher, bound to this object's job.
        return CoroutineContext.Element.DefaultImpls.plus(ioScheduler, this.job);
    }
}
