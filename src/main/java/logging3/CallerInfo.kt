/*
 * Returns the simple class name and method name of a frame read from the current thread's stack.
 */
package logging3

object CallerInfo {
    fun getCallerInfo(): Pair<String, String> {
        val stackTrace = Thread.currentThread().stackTrace
        val callerStackTraceElement = stackTrace[3]
        val callingClass = callerStackTraceElement.className
        // Keeps the text after the last dot, so "a.b.Foo" gives "Foo".
        val callerClass = callingClass.substringAfterLast(".")
        val methodName = callerStackTraceElement.methodName
        return Pair(callerClass, methodName)
    }
}
