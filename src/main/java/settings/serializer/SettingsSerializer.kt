/*
 * Converts StoredExternalIds protobuf messages to and from the DataStore byte stream, with the
 * empty default instance used when no stored data exists.
 */
package settings.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.productive.concierge.StoredExternalIds
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object SettingsSerializer : Serializer<StoredExternalIds> {
  override val defaultValue: StoredExternalIds = StoredExternalIds.getDefaultInstance()

  override suspend fun readFrom(input: InputStream): StoredExternalIds {
    try {
      return StoredExternalIds.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
      // DataStore treats CorruptionException as corrupted data rather than a generic I/O failure.
      throw CorruptionException("Cannot read proto.", e)
    }
  }

  override suspend fun writeTo(
    t: StoredExternalIds,
    output: OutputStream
  ) = t.writeTo(output)
}
