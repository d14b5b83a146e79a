/*
 * Collecting this flow collects the upstream through an intermediate collector that wraps the
 * downstream one: HabitIdsQuery for kind 0, J_2 for any other kind.
 */
package app.menu;

import Af.I_2;

import nh.J_2;

public final class FlowAdapter implements nh.f_2 {
    public final nh.f_2 upstream;
    public final int kind;

    public FlowAdapter(nh.f_2 upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    @Override
    public final Object b(nh.g_2 collector, Ff.e_2 continuation) {
        switch (this.kind) {
            case 0:
                HabitIdsQuery query = new HabitIdsQuery(collector);
                Object result = upstream.b(query, continuation);
                // If the upstream call suspended, its marker goes back to the caller; otherwise
                // collection has finished and I_2.a is returned.
                return result != Gf.a_2.COROUTINE_SUSPENDED ? I_2.a : result;
            default:
                J_2 query2 = new J_2(collector);
                Object result2 = upstream.b(query2, continuation);
                return result2 != Gf.a_2.COROUTINE_SUSPENDED ? I_2.a : result2;
        }
    }
}
