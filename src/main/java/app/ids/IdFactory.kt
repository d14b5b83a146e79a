package app.ids

import app.util.IdSequence
import com.brivirel.productive.data.model.ValidId

/** Makes row ids from the app's id sequence. */
object IdFactory {
    fun create(idSequence: IdSequence): ValidId = ValidId(idSequence.next())
}

fun newValidId(idSequence: IdSequence): ValidId = IdFactory.create(idSequence)

fun IdSequence.nextId(): ValidId = IdFactory.create(this)
