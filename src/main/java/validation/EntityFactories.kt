package validation

import arrow.core.Option
import arrow.core.Tuple4
import arrow.core.Tuple5

/**
 * Combines the separately validated fields of a seeded entity: the result is Some only when every
 * field is Some, and then holds what the mapper builds from them.
 */
object EntityFactories {
    fun <A, B, C, R> map3(a: Option<A>, b: Option<B>, c: Option<C>, f: (Triple<A, B, C>) -> R): Option<R> =
        a.flatMap { x -> b.flatMap { y -> c.map { z -> f(Triple(x, y, z)) } } }

    fun <A, B, C, D, R> map4(a: Option<A>, b: Option<B>, c: Option<C>, d: Option<D>, f: (Tuple4<A, B, C, D>) -> R): Option<R> =
        a.flatMap { x -> b.flatMap { y -> c.flatMap { z -> d.map { w -> f(Tuple4(x, y, z, w)) } } } }

    fun <A, B, C, D, E, R> map5(
        a: Option<A>, b: Option<B>, c: Option<C>, d: Option<D>, e: Option<E>, f: (Tuple5<A, B, C, D, E>) -> R
    ): Option<R> = a.flatMap { x -> map4(b, c, d, e) { (y, z, w, v) -> f(Tuple5(x, y, z, w, v)) } }

    fun <A, B, C, D, E, R> produce(
        a: Option<A>, b: Option<B>, c: Option<C>, d: Option<D>, e: Option<E>, f: (Tuple5<A, B, C, D, E>) -> R
    ): Option<R> = map5(a, b, c, d, e, f)
}
