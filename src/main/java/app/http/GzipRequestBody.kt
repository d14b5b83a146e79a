package app.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestBody(private val delegate: RequestBody?) : RequestBody() {

    /**
     * The compressed size is unknown before writing, and -1 tells OkHttp the length is unknown.
     */
    override fun contentLength(): Long {
        return -1L
    }

    override fun contentType(): MediaType? {
        return delegate!!.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        delegate!!.writeTo(gzipSink)
        // Closing finishes the gzip stream and flushes it into the sink.
        gzipSink.close()
    }
}
