/*
 * Adapts one stored target to three callback interfaces. Each method casts the target to the type
 * it needs, so an instance works in only one role.
 */
package app.tasks2

import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import consumers.ValueConsumer
import coordination.CombinedContinuation
import coordination.Coordinator
import intents.TextDecorationSpec
import app.platform.init.ReattributionErrorHandler

class TaskCallbackAdapter(target: Any?) : OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, ValueConsumer {

    @JvmField
    val target: Any?;

    init {
        this.target = target;
    }

    override fun onComplete(task: Task<Any?>) {
        TextDecorationSpec.completeIntent(this.target as Intent);
    }

    @Throws(Exception::class)
    override fun then(o: Any?): Task<Any?> {
        val coordinator = this.target as Coordinator;
        val task = coordinator.firstSource.load();
        val task1 = coordinator.secondSource.load();
        // Both loads start before any waiting begins. whenAllComplete finishes even if either load
        // fails, and CombinedContinuation then runs on the coordinator's executor with both tasks.
        // The input value o is ignored.
        return Tasks.whenAllComplete(task, task1).continueWithTask(coordinator.executor, CombinedContinuation(coordinator, task, task1));
    }

    override fun accept(o: Any?) {
        (this.target as ReattributionErrorHandler.Callback).invoke(o);
    }

}
