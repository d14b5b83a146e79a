/*
 * Creates, on invoke, a value selected by kind from target after casting it. The last branch maps
 * parameter names to their value descriptors.
 */
package app.lazy2

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import jvmload.DefaultName
import lazyjava.ConstructorScope

class LazyValue(val target: Any, val kind: Int) : () -> Any? {
  @OptIn(ExperimentalStdlibApi::class)
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    return when (kind) {
      0 -> (target as ReflectedClass).Data()
      1 -> MutablePropertyReference.Accessor(target as MutablePropertyReference<Any?>)
      2 -> (target as Moshi).adapter<Map<String, Int>>()
      else -> {
        val scope = target as ConstructorScope
        scope.descriptor.valueParameters.mapNotNull { parameter ->
          // Parameters without a name are stored under the default name.
          val name = parameter.name ?: DefaultName.ANNOTATION_ARGUMENT
          // Parameters without a value descriptor are dropped, and toMap keeps the last entry for
          // a repeated name.
          scope.findValueDescriptor(parameter)?.let { name to it }
        }.toMap()
      }
    }
  }
}
