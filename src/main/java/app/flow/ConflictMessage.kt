/*
 * Builds, only when invoked, the error text for two conflicting values given to one field.
 */
package app.flow

import app.fields.FieldSpec

class ConflictMessage(
  val value: Any?,
  val otherValue: String?,
  val field: FieldSpec.Assignment
) : Function0<String> {
  /**
   * A null value or other value is printed as the word null.
   */
  override fun invoke(): String =
      "Attempting to assign conflicting values \'" + this@ConflictMessage.value + "\' and \'" +
               this@ConflictMessage.otherValue + "\' to field \'" + field.outer.name + '\'';
}
