/*
 * Base for builders labelled by a name and an Integer code; subclasses produce a BuiltResult from
 * a provider, an input line, a depth and a position.
 */
package app.flow;

public abstract class ComponentBuilder<Receiver> {

    public final Integer code;

    public final String label;

    public ComponentBuilder(String label, Integer n) {
        this.code = n;
        this.label = label;
    }

    public abstract BuiltResult build(SelfProvider provider, String line, int depth, int pos);
}
