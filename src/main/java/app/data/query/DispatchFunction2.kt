package app.data.query

/**
 * R8-merged lambda group: kind 0 is HabitDaoImpl2.getHabits (its body is lost; nothing calls
 * getHabits, so it loads the composite habits the way getCompositeHabits does). Kind 1 is the menu
 * click handler of app/menu/ListItemContent, which is not written yet.
 */
class DispatchFunction2(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> HomeFunction(target as HabitDaoImpl2, 0).invoke(p1)
        else -> throw IllegalArgumentException("kind $kind: the ListItemContent click handler")
    }
}
