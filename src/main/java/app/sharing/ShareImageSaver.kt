/*
 * Writes a bitmap as a PNG into the cache "images" directory and returns its FileProvider content
 * Uri. It returns null if writing the file or building the Uri throws.
 */
package app.sharing

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import arrow.core.Either
import java.io.File
import java.io.FileOutputStream

class ShareImageSaver (
    private val context: Context
) {
    suspend fun save(bitmap: Bitmap, filename: String): Uri? {
        val imagesDir = File(context.cacheDir, "images")
        // The mkdirs result is ignored; if the directory cannot be created, opening the stream
        // fails and the method returns null.
        imagesDir.mkdirs()
        // FileOutputStream truncates an existing file, so reusing a filename replaces the earlier
        // image.
        val imageFile = File(imagesDir, "$filename.png")

        // Writes the bitmap as PNG and exposes the file through the app's FileProvider.
        return Either.catch {
            FileOutputStream(imageFile).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
                stream.flush()
            }
            FileProvider.getUriForFile(context, "com.brivirel.productive.fileprovider", imageFile)
        }.getOrNull()
    }
}
