package datastore.okio

import datastore.DataWriter
import okio.FileSystem
import okio.Path
import okio.buffer
import serializer.SinkWriter

public class FileWriteCollector<T> internal constructor(
  fileSystem: FileSystem,
  file: Path,
  writer: SinkWriter<T>
) : FileWriteBase<T>(fileSystem, file, writer), DataWriter<T> {

  public override suspend fun write(input: T) {
    // Throws IllegalStateException once the scope is closed, before the file is ever opened.
    checkClosed()

    val handle = fileSystem.openReadWrite(file)
    // The sink is closed before the handle; a failure while closing is added as suppressed.
    handle.use {
      handle.sink().buffer().use { sink ->
        writer.writeTo(input, sink)
        handle.flush()
      }
    }
  }

  private fun checkClosed() = check(!closed.get()) { "This scope has already been closed." }
}
