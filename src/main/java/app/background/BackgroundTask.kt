package app.background

abstract class BackgroundTask<T>(
    val priority: Int,
    val order: Int = 0,
    val name: String,
    val unique: Boolean = true
) : Comparable<BackgroundTask<*>> {

    abstract fun execute(): T

    // Tasks with higher priority must appear first: a > b if b.priority > a.priority.
    // But if priorities are equal then tasks with smaller order must appear first.
    // If priority and order are equal then sort by the name - required to make sorted set work.
    override fun compareTo(other: BackgroundTask<*>): Int {
        var result = other.priority.compareTo(priority)
        if (result == 0) {
            result = order.compareTo(other.order)
        }
        if (result == 0) {
            // The name tie-break keeps distinct tasks apart; tasks equal in priority, order and
            // name compare as 0, so a sorted set keeps only one.
            result = name.compareTo(other.name)
        }
        return result
    }
}
