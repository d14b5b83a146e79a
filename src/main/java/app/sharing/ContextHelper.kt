package app.sharing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.resources2.getStringRes
import com.brivirel.productive.data.model.view.ChallengeView

/**
 * Draws a challenge's award card for sharing (declared nowhere; written from
 * ChallengeCompletionAwardViewModel, which saves it with ShareImageSaver and shares its Uri).
 */
class ContextHelper(private val context: Context) {

    /** A square card with the challenge's title and its done records. */
    fun createAwardImage(challenge: ChallengeView): Bitmap {
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 40f; textAlign = Paint.Align.CENTER }
        canvas.drawText(context.getStringRes(challenge.title), 300f, 280f, paint)
        canvas.drawText("${challenge.doneRecordsCount} / ${challenge.totalRecordsCount}", 300f, 340f, paint)
        return bitmap
    }
}
