package uploadtiming

/** The request time of an upload, in seconds since the epoch. */
interface UploadClock {
    fun now(): Double = System.currentTimeMillis() / 1000.0
}

class PeriodicUploadClock : UploadClock

class FixedUploadClock : UploadClock
