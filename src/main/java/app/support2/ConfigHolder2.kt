/*
 * Wraps one untyped value and implements several interfaces, each of which casts that value to the
 * type it needs. Class lookup needs a module descriptor, getContext needs a Context, get needs a
 * ContextHolder, and transformPaths needs a list of path segments. Which methods work depends on
 * what value holds. Calling one that expects another type throws ClassCastException.
 */
package app.support2

import app.names.FieldName
import app.lookup.ClassFinderUtils
import app.support3.DefaultValues
import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import app.render.ContextRenderer
import app.modules.ModuleDescriptor
import app.modules.ModuleEntry
import app.inject.ContextHolder
import app.inject.Provider
import app.context.ContextAware
import app.classes.ClassFinder
import app.classes.ClassNode
import app.classes.PackageNode
import app.paths.PathTransformer
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import org.threeten.bp.format.DateTimeFormatter

class ConfigHolder2 : DefaultValues, ClassFinder, Provider, ContextAware {
    val value: Any

    // Kind 1 holds a day formatter, kind 3 a counter, any other kind a list of path segments
    constructor(kind: Int) {
        value = when (kind) {
            // The pattern "d" gives the day of the month without padding, so the 5th formats as
            // "5".
            1 -> DateTimeFormatter.ofPattern("d", Locale.getDefault())
            3 -> AtomicInteger(0)
            else -> ArrayList<PathSegment?>()
        }
    }

    public constructor(value: Any) {
        this.value = value
    }

    override fun findClass(classId: FieldName): ClassNode? {
        // Scans the module's entries for the class id's package. It returns the first package node
        // whose member scope finds the class, or null when none does.
        for (entry in ClassFinderUtils.findClasses(value as ModuleDescriptor, classId.packageName) as ArrayList<ModuleEntry>) {
            if (entry is PackageNode) {
                val classNode: ClassNode = entry.memberScope()
                    .findClass(classId) ?: continue
                return classNode
            }
        }
        return null
    }

    override fun getContext(): Any {
        return value as Context
    }

    fun transformPaths(path: Path) {
        val list = value as ArrayList<PathSegment?>
        // Walks the segments from last to first and skips null or hidden ones. x and y are divided
        // by 100 and rotation by 360. For example, x 25, y 75 and rotation 90 pass 0.25, 0.75 and
        // 0.25 to transform.
        for (i in list.size - 1 downTo 0) {
            val pathSegment = list[i] as PathSegment?
            var matrix: Matrix = PathTransformer.identityMatrix
            if (pathSegment != null && pathSegment.hidden.not()) {
                val start = pathSegment.x.floatValue() / 100.0f
                val end = pathSegment.y.floatValue() / 100.0f
                val offset = pathSegment.rotation.floatValue() / 360.0f
                PathTransformer.transform(path, start, end, offset)
            }
        }
    }

    override fun get(): Any {
        // Builds a new ContextRenderer on every call from the held ContextHolder's context.
        return ContextRenderer((value as ContextHolder).context as Context)
    }
}
