package i3

import androidx.work.Data

/**
 * Combines several input [Data] objects into a single one.
 */
abstract class WorkInputMerger {
    /**
     * Merges multiple input data into one.
     *
     * @param inputs A list of [Data] to be merged.
     * @return A single [Data] of values.
     */
    abstract fun merge(inputs: ArrayList<Data>): Data
}
