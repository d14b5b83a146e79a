/*
 * Queues actions through send into the events field and holds a job built with lazy start around
 * an EventDispatchJob that receives this dispatcher.
 */
package app.coroutines2;

import kh.C0_2;
import kh.C_2;
import kh.T_2;
import kotlinx.coroutines.CoroutineStart;

import mh.k;
import ralvolix.ActorSettings;
import ralvolix.RalvoLixActor;

public final class EventDispatcher<Message> {

  public final mh.c_2                  events;
  public final C0_2                    job;
  public final ActorSettings           settings;

  public EventDispatcher(ActorSettings settings) {
    this.settings = settings;
    this.events = k.a(Integer.MAX_VALUE, 6, null);
    // this is handed to EventDispatchJob during construction, after settings and events are
    // already assigned.
    this.job = Bc.a_2.i(
      C_2.a(T_2.a),
      null,
      CoroutineStart.LAZY,
      new EventDispatchJob((EventDispatcher<Object>) this, null),
      1
    );
  }

  public final void send(RalvoLixActor.RalvoLixAction interaction) {
    this.events.i(interaction);
  }


}
