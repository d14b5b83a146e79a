package sharing

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Offers a saved image (a FileProvider Uri from `ShareImageSaver.save`) to the share sheet: the invite's
 * card and the completion award's (declared nowhere; written from the invite's caller).
 */
fun Fragment.shareContent(uri: Uri) {
    val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(share, null))
}
