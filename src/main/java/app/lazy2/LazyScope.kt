/*
 * Returns, on invoke, a value chosen by kind from target, casting target to the type each kind
 * needs. Kind 0 gives the declared members of a class's static scope, and the last branch resolves
 * every type parameter of a Java class.
 */
package app.lazy2

import com.dormevan.experiments.network.OracleExperiment
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import lazyjava.ClassScope
import scopes.DescriptorListScope
import symbols.SymbolProvider

class LazyScope(val target: Any, val kind: Int) : () -> Any? {
  @OptIn(ExperimentalStdlibApi::class)
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val reflectedClass = target as ReflectedClass
        val staticScope = reflectedClass.descriptor.staticScope
        reflectedClass.getMembers(staticScope, ColumnLayout.MemberKind.DECLARED)
      }
      1 -> (target as TypeHolder).resolve()
      2 -> DescriptorListScope((target as SymbolProvider).collectMethodDescriptors())
      3 -> (target as Moshi).adapter<List<OracleExperiment>>()
      else -> {
        val classScope = target as ClassScope
        // Any parameter the resolver cannot map aborts the list with AssertionError.
        classScope.jClass.typeParameters.map { parameter ->
          classScope.typeResolver.parameterResolver.resolve(parameter)
            ?: throw AssertionError("Parameter $parameter surely belongs to class ${classScope.jClass}, so it must be resolved")
        }
      }
    }
  }
}
