/*
 * Produces, on invoke, a value picked by kind from target. Each branch casts target to the type
 * that kind expects, so a mismatched pair throws ClassCastException. Kind 1 does the real work: it
 * finds the Java field behind a reflected property by deciding which class declares it.
 */
package app.lazy2

import app.util2.DescriptorUtils
import builtins.PrimitiveTypeMapper
import companions.CompanionMappings
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassKind
import jvmload.ExcludeAnnotations
import jvmsignatures.SignatureMapper
import lazyjava.ClassScope
import symbols.SymbolLookup
import symbols.SymbolProvider

class LazyReflection(val target: Any, val kind: Int) : () -> Any? {
  @OptIn(ExperimentalStdlibApi::class)
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val reflectedClass = target as ReflectedClass
        reflectedClass.getMembers(reflectedClass.descriptor.defaultType.memberScope, ColumnLayout.MemberKind.INHERITED)
      }
      1 -> {
        val property = target as ReflectedProperty
        // Only a pending signature needs work here. A resolved one hands back its field, and
        // accessor-only or mapped ones have no field, so they give null.
        when (val resolve = FieldResolver.resolve(property.signature())) {
          is FieldSignature.PendingAuth -> {
            val descriptor = resolve.descriptor
            SignatureMapper.fieldSignature(resolve.proto, resolve.nameResolver, resolve.typeTable, true)?.let { fieldSignature ->
              // Decides whether the backing field is stored in the class that encloses the companion object.
              val inOuterClass = if (descriptor.kind == CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                // Fake overrides never count as stored in the outer class.
                false
              } else {
                val declaration = descriptor.containingDeclaration
                var movedToOuter = false
                if (DescriptorUtils.isCompanionObject(declaration)) {
                  val outer = declaration.containingDeclaration
                  if (DescriptorUtils.isKind(outer, ClassKind.CLASS) || DescriptorUtils.isKind(outer, ClassKind.ENUM_CLASS)) {
                    // A companion nested in a class or enum class moves the field outward, unless
                    // the companion is a mapped one.
                    movedToOuter = !CompanionMappings.isMappedCompanion(declaration as ClassDescriptor)
                  }
                }
                // Since && binds tighter than ||, a companion member also counts as moved when it
                // or its backing field carries the exclude annotation.
                movedToOuter || DescriptorUtils.isCompanionObject(descriptor.containingDeclaration) &&
                  (descriptor.backingField?.annotations?.hasAnnotation(ExcludeAnnotations.ANNOTATION) == true ||
                    descriptor.annotations.hasAnnotation(ExcludeAnnotations.ANNOTATION))
              }
              val container = property.container
              // enclosingClass may be null; then the lookup below is skipped and the result is
              // null.
              val owner = if (inOuterClass || SignatureMapper.isMovedFromCompanion(resolve.proto)) {
                container.i().enclosingClass
              } else {
                val declaration = descriptor.containingDeclaration
                if (declaration is ClassDescriptor) ReflectionHelpers.toJavaClass(declaration) else container.i()
              }
              try {
                owner?.getDeclaredField(fieldSignature.name)
              } catch (e: NoSuchFieldException) {
                null
              }
            }
          }
          is FieldSignature.Resolved -> resolve.field
          is FieldSignature.AccessorOnly, is FieldSignature.Mapped -> null
        }
      }
      2 -> PrimitiveTypeMapper.computeLazyValue(target as PrimitiveTypeMapper)
      3 -> SymbolLookup(target as SymbolProvider)
      4 -> (target as Moshi).adapter<Any>()
      else -> kotlin.jvm.internal.k.b(target as ClassScope)
    }
  }
}
