/*
 * Builds one shared i0.b_2 when the class loads, from the constant 722388448, false and
 * EmptyComposableContent.INSTANCE.
 */
package app.zenrotec;

public final class BrimeDexComposables {
    public static final i0.b_2 overrideScreenContent;

    static {
        EmptyComposableContent content = EmptyComposableContent.INSTANCE;
        overrideScreenContent = new i0.b_2(722388448, false, content);
    }
}
