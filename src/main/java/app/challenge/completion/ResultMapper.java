/*
 * Narrows Sf.b_2 so its second type argument must extend c3.a_2.
 */
package app.challenge.completion;

public interface ResultMapper<R, T extends c3.a_2> extends Sf.b_2<R, T> {
}
