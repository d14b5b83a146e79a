package app.habit.schedule

// Left out (on compile-excludes.txt): the pieces of SwitchFunction whose classes are still out:
// kind 1 (b2.b_2 and f2.f_2, obfuscated names declared nowhere). The lines are kept exactly.

class SwitchFunctionOtherParts(val kind: Int) : (Any?) -> Any? {
    override fun invoke(coreContext: Any?): Any? {
        when (kind) {
            1 -> {
                coreContext as b2.b_2
                return (f2.f_2.a())
            }

            else -> throw IllegalStateException("SwitchFunctionOtherParts: no kind $kind")
        }
    }
}
