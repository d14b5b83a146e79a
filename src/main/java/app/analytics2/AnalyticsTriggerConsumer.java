/*
 * Turns named trigger events into analytics events sent through the tracker of a
 * CompositeHabitWriter. onTriggerEvent tracks the first-open event on the calling thread. Each
 * day-mark trigger instead starts a coroutine in this object's own scope, which reads composite
 * habits from the HabitDataSource repository and then tracks the matching day event. That scope
 * runs on the IO dispatcher under one Job created with the object, so cancelling that Job cancels
 * every task still running. Trigger names match those listed by TriggerListProvider, and unknown
 * names are reported as not handled.
 */
package app.analytics2;

import app.events.Day15Event;
import app.events.Day30Event;
import app.events.Day3Event;
import app.events.FirstOpenEvent;
import app.data.challenge.HabitDataSource;
import app.session.SessionTracker;
import app.session2.TriggerConsumer;
import app.triggers.TriggerEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.JobImpl;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AnalyticsTriggerConsumer implements CoroutineScope, TriggerConsumer {
    /**
     * Supplies the tracker that every handled trigger reports to, whether directly or from a
     * launched task.
     */
    public final CompositeHabitWriter writer;
    public final HabitDataSource habitDataSource;
    public final SessionTracker sessionTracker;
    /**
     * Parent of every coroutine launched from onTriggerEvent; created with no parent of its own,
     * it stays active until cancelled directly.
     */
    public final Job job = new JobImpl(null);

    public AnalyticsTriggerConsumer(SessionTracker sessionTracker, CompositeHabitWriter compositeHabitWriter, HabitDataSource habitDataSource) {
        this.sessionTracker = sessionTracker;
        this.writer = compositeHabitWriter;
        this.habitDataSource = habitDataSource;
    }


    /**
     * Returns true only for the four trigger names handled below. For the day triggers, true means
     * the task was launched, not that tracking has finished. A null trigger name throws
     * NullPointerException from the string switch.
     */
    @Override
    public final boolean onTriggerEvent(TriggerEvent event) {
        switch (event.trigger) {
            case "first_open":
                this.writer.getTracker().track(new FirstOpenEvent(3));
                return true;
            case "hb_d15": {
                // Coroutine body for the fifteen-day trigger; the Day30 and Day3 tasks below have
                // the same shape and differ only in the event they track.
                final class Day15Task extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                    public Day15Task(Continuation<? super Day15Task> continuation) {
                        // Arity 2 matches the (scope, continuation) pair this lambda is invoked
                        // with.
                        super(2, (Continuation) continuation);
                    }

                    /**
                     * Builds a fresh task bound to the given continuation, so each launch runs its
                     * own instance.
                     */
                    @Override
                    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                        return (Continuation<Unit>) (Continuation) new Day15Task((Continuation) continuation);
                    }

                    /**
                     * Creates a new instance and runs its body at once, with Unit as the resume
                     * value.
                     */
                    @Override
                    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
                        return ((Day15Task) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                    }

                    /**
                     * Has no suspension point, so one call runs it to completion and returns Unit;
                     * ResultKt.throwOnFailure rethrows if the task was resumed with a failure.
                     */
                    @Override
                    public final Object invokeSuspend(Object obj) {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(obj);
                        CompositeHabitWriter compositeHabitWriter = AnalyticsTriggerConsumer.this.writer;
                        // The repository read comes before tracking, so an exception thrown here
                        // keeps the day event from being sent.
                        AnalyticsTriggerConsumer.this.habitDataSource.getRepository().getCompositeHabits();


                        compositeHabitWriter.getTracker().track(new Day15Event(15));
                        return Unit.INSTANCE;
                    }
                }
                // An empty extra context means the task inherits the IO dispatcher and the shared
                // Job; the method returns true without waiting for it.
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Day15Task(null));
                return true;
            }
            case "hb_d30": {
                final class Day30Task extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                    public Day30Task(Continuation<? super Day30Task> continuation) {
                        super(2, (Continuation) continuation);
                    }

                    @Override
                    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                        return (Continuation<Unit>) (Continuation) new Day30Task((Continuation) continuation);
                    }

                    @Override
                    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
                        return ((Day30Task) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Object invokeSuspend(Object obj) {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(obj);
                        CompositeHabitWriter compositeHabitWriter = AnalyticsTriggerConsumer.this.writer;
                        AnalyticsTriggerConsumer.this.habitDataSource.getRepository().getCompositeHabits();


                        compositeHabitWriter.getTracker().track(new Day30Event(30));
                        return Unit.INSTANCE;
                    }
                }
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Day30Task(null));
                return true;
            }
            case "hb_d3": {
                final class Day3Task extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                    public Day3Task(Continuation<? super Day3Task> continuation) {
                        super(2, (Continuation) continuation);
                    }

                    @Override
                    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                        return (Continuation<Unit>) (Continuation) new Day3Task((Continuation) continuation);
                    }

                    @Override
                    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
                        return ((Day3Task) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Object invokeSuspend(Object obj) {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(obj);
                        CompositeHabitWriter compositeHabitWriter = AnalyticsTriggerConsumer.this.writer;
                        AnalyticsTriggerConsumer.this.habitDataSource.getRepository().getCompositeHabits();

                        compositeHabitWriter.getTracker().track(new Day3Event(3));
                        return Unit.INSTANCE;
                    }
                }
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Day3Task(null));
                return true;
            }
            // Unrecognised names return false and send nothing.
            default:
                return false;
        }
    }

    /**
     * Builds the context on each call from the IO dispatcher plus the shared Job; the scope runs
     * on IO, not on the default dispatcher.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        CoroutineDispatcher ioScheduler = Dispatchers.getIO();
        return ioScheduler.plus(this.job);
    }
}
