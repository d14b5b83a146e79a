/*
 * Adapts an upstream flow by wrapping each collector before passing it upstream. The wrapper class
 * depends on the integer code fixed at construction.
 */
package oracle;

public final class FlowAdapter implements nh.f_2 {
    public final int type;
    public final nh.f_2 upstream;

    public FlowAdapter(nh.f_2 upstream, int type) {
        this.type = type;
        this.upstream = upstream;
    }

    @Override
    public final Object b(nh.g_2 collector, Ff.e_2 completion) {
        switch (type) {
            case 0: {
                ForwardingCollector wrapped = new ForwardingCollector<>(collector);
                Object result = upstream.b(wrapped, completion);
                // Only the COROUTINE_SUSPENDED marker passes through unchanged. Any other upstream
                // result is replaced by Af.I_2.a.
                return result != Gf.a_2.COROUTINE_SUSPENDED ? Af.I_2.a : result;
            }
            default: {
                nh.z_2 wrapped = new nh.z_2<>(collector);
                // In this branch upstream must also be an nh.h_2, or the cast throws
                // ClassCastException.
                Object result = ((nh.h_2) upstream).b(wrapped, completion);
                return result != Gf.a_2.COROUTINE_SUSPENDED ? Af.I_2.a : result;
            }
        }
    }
}
