/*
 * Gives a shared base for a barcode writer that also acts as a decoder, a text boundary provider,
 * a SQL row writer and a blocking source. Typed reads other than byte, short, int and long cast
 * the result of decodeValue, which throws unless overridden. Structure calls return this same
 * decoder, so nested values are read in plain call order. Boundary queries come from scanNext and
 * scanPrevious, where -1 means none. encode draws bars from encodeBits, and blockingGet subscribes
 * through subscribeTo and then waits for one result.
 */
package app.codec

import barcode.BarcodeFormat
import barcode.EncodeHintType
import barcode.Writer
import blocking.BlockingObserver
import app.text.boundary.BoundaryProvider
import descriptors.SerialDescriptor
import disposables.Disposable
import elements.ElementDescriptor
import encoding.CompositeDecoder
import encoding.Decoder
import errors.FatalErrors
import exceptions.ExceptionHelper
import keys.TypeKey
import keys.ValueKey
import matrix.BitMatrix
import members.MemberDescriptor
import observers.ResultObserver
import serialization.SerializationStrategy
import serialization.UntypedException
import sqlite.SupportDatabase
import sqlite.SupportStatement
import templates.Frame
import templates.Observer
import templates.Options
import templates.Template
import work.ExistingWorkPolicy
import i3.OneTimeWorkRequest
import workimpl.WorkRecord
import java.util.Collections
import java.util.EnumMap
import kotlin.math.max

abstract class BarcodeWriterBase() : Writer, Decoder, CompositeDecoder, BoundaryProvider {
    constructor(variant: Int) : this()

    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short
    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long
    abstract fun bindStatement(p: SupportStatement, value: Any?)
    abstract fun getStatementText(): String
    abstract fun getStatementSql(): String
    abstract fun supportsType(token: TypeKey): Boolean
    abstract fun writeTo(target: MemberDescriptor)
    abstract fun transfer(source: MemberDescriptor, target: MemberDescriptor)
    abstract fun readValue(token: ValueKey): Any
    abstract fun scanNext(index: Int): Int
    abstract fun scanPrevious(index: Int): Int
    abstract fun subscribeActual(observer: ResultObserver)
    abstract fun createEncoderFor(
        template: Template,
        options: Options
    ): Frame

    // This decoder holds no untyped values, so every untyped read fails.
    open fun decodeValue(): Any {
        throw UntypedException("${this::class} can't retrieve untyped values")
    }

    /**
     * Each cast throws ClassCastException when decodeValue returns another type, and decodeEnum
     * expects the enum index as an Int.
     */
    override fun decodeBoolean(): Boolean = decodeValue() as Boolean
    override fun decodeChar(): Char = decodeValue() as Char
    override fun decodeFloat(): Float = decodeValue() as Float
    override fun decodeDouble(): Double = decodeValue() as Double
    override fun decodeString(): String = decodeValue() as String
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue() as Int

    /**
     * This is always true here, so the null check in decodeNullableSerializableElement can return
     * null only when a subclass overrides it.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * It returns the same decoder and endStructure does nothing, so nested structures read from
     * one sequence with no per-level state.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Element reads ignore descriptor and index and simply take the next value in call order.
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeByteElement(descriptor: ElementDescriptor, index: Int): Byte = decodeByte()

    override fun decodeCharElement(descriptor: ElementDescriptor, index: Int): Char = decodeChar()

    override fun decodeShortElement(descriptor: ElementDescriptor, index: Int): Short = decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeFloatElement(descriptor: ElementDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: ElementDescriptor, index: Int): Double = decodeDouble()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun decodeInlineElement(descriptor: ElementDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: SerializationStrategy<Any?>,
        previousValue: Any?
    ): Any? = decodeSerializableValue(deserializer)

    override fun decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: SerializationStrategy<Any?>,
        previousValue: Any?
    ): Any? {
        // The result is null only for a non-nullable deserializer whose not-null mark reads false;
        // a nullable deserializer always goes to decodeSerializableValue and handles null itself.
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    override fun previousBoundary(index: Int): Int = scanPrevious(index)

    override fun nextBoundary(index: Int): Int = scanNext(index)

    // Returns the next boundary only if another boundary follows it.
    override fun nextInnerBoundary(index: Int): Int {
        // Example: if scanNext(3) is 7 and scanNext(7) is -1, then 7 is the last boundary and the
        // result is -1.
        val next = scanNext(index)
        if (next == -1) {
            return -1
        }
        if (scanNext(next) == -1) {
            return -1
        }
        return next
    }

    // Returns the previous boundary only if another boundary precedes it.
    override fun previousInnerBoundary(index: Int): Int {
        // Example: if scanPrevious(9) is 2 and scanPrevious(2) is -1, then 2 is the first boundary
        // and the result is -1.
        val previous = scanPrevious(index)
        if (previous == -1) {
            return -1
        }
        if (scanPrevious(previous) == -1) {
            return -1
        }
        return previous
    }

    open fun writeCollection(
        member: MemberDescriptor,
        collection: Collection<Any>?
    ) {
        member.setOverridden(collection)
    }

    companion object {
        // Writes alternating runs starting with [value] at [base]; returns the total run length.
        @JvmStatic
        fun fillRuns(zs: BooleanArray, base: Int, runs: IntArray, value: Boolean): Int {
            // offset counts the total written, while idx tracks the absolute position in zs.
            // Example: runs [2, 1] with value true and base 0 set zs[0] and zs[1] true and zs[2]
            // false, and return 3. zs must hold base plus the sum of runs.
            var offset = 0
            var isBlack = value
            var idx = base
            for (run in runs) {
                (offset until offset + run).forEach {
                    zs[idx++] = isBlack
                }
                offset += run
                isBlack = !isBlack
            }
            return offset
        }
    }

    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)

    /**
     * A null item is ignored; otherwise a statement is prepared from getStatementText, bound and
     * stepped once, and closed by use even if binding or stepping throws.
     */
    open fun writeItem(connection: SupportDatabase, o: Any?) {
        if (o == null) return
        val statement = connection.prepare(getStatementText())
        statement.use {
            bindStatement(it, o)
            it.step()
        }
    }

    /**
     * One prepared statement serves every item. Each non-null item is bound and stepped, then
     * reset so the next binding starts clean, and use closes the statement at the end.
     */
    open fun writeAllItems(connection: SupportDatabase, iterable: Iterable<Any?>?) {
        if (iterable == null) return
        val statement = connection.prepare(getStatementText())
        statement.use {
            iterable.forEach { item ->
                item?.takeIf {
                    it != null
                }?.let {
                    bindStatement(statement, item)
                    statement.step()
                    statement.reset()
                }
            }
        }
    }

    /**
     * encode uses this only when hints hold no MARGIN entry.
     */
    open fun getDefaultMargin(): Int = 10

    abstract fun encodeBits(contents: String?): BooleanArray

    open fun onLong1(value: Long) {}
    open fun onLong2(value: Long) {}
    open fun onLongValue(time: Long) {}
    open fun onLongArg(v: Long) {}
    open fun onIntArg(index: Int) {}

    open fun onIndexedLong(index: Int, v: Long) {}
    open fun onIndexedLongs(index: Int, time: Long, stackSize: Long) {}
    open fun onSizeStart(size: Int) {}
    open fun onObserved(observer: Observer?) {}

    /**
     * A NullPointerException passes through unchanged. Any other throwable first goes to
     * FatalErrors.throwIfFatal, and if that returns, it becomes the cause of a new
     * NullPointerException.
     */
    fun subscribeTo(observer: ResultObserver) {
        try {
            this.subscribeActual(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (throwable: Throwable) {
            FatalErrors.throwIfFatal(throwable)

            val nullPointerException = NullPointerException("subscribeActual failed")
            nullPointerException.initCause(throwable)
            throw nullPointerException
        }
    }

    open fun blockingGet(): Any? {
        // The observer starts with a count of 1, and if subscription leaves that count nonzero,
        // the thread waits. On interrupt, the observer is marked cancelled, its upstream is
        // disposed when set, and the interruption is rethrown through ExceptionHelper.wrapOrThrow.
        val observer = BlockingObserver<Any?>(1)
        subscribeTo(observer)
        if (observer.count != 0L) {
            try {
                observer.await()
            } catch (e: InterruptedException) {
                observer.cancelled = true
                val upstream = observer.upstream
                if (upstream != null) {
                    (upstream as Disposable).dispose()
                }
                throw ExceptionHelper.wrapOrThrow(e)
            }
        }
        // A recorded error is rethrown the same way; otherwise the stored value is returned, and
        // it may be null.
        val error = observer.error
        if (error != null) {
            throw ExceptionHelper.wrapOrThrow(error)
        }
        return observer.value
    }

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        hints: EnumMap<EncodeHintType, *>
    ): BitMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        } else {
            val defaultMargin = getDefaultMargin()
            // The MARGIN hint is parsed from its toString text, so a non-numeric value throws
            // NumberFormatException; format and all other hints are ignored.
            var margin =
                if (hints.containsKey(EncodeHintType.MARGIN)) Integer.parseInt(
                    hints[EncodeHintType.MARGIN].toString()
                ) else defaultMargin
            val code = encodeBits(contents)
            // margin now counts margin modules plus code modules. Example: 95 code bits with the
            // default 10 give 105, so width is 200, outputWidth is 200 / 105 = 1, and leftPadding
            // is (200 - 95) / 2 = 52, which puts bars in columns 52 to 146.
            margin += code.size
            val width = max(200, margin)
            val height = max(1, 200)
            val outputWidth = width / margin
            var leftPadding = (width - code.size * outputWidth) / 2
            val output = BitMatrix(width, height)
            // Each true bit fills a full-height band outputWidth wide, while false bits only
            // advance leftPadding.
            for (v in code.indices) {
                if (code[v]) {
                    output.setRegion(leftPadding, 0, outputWidth, height)
                }
                leftPadding += outputWidth
            }
            return output
        }
    }

    /**
     * this must be a WorkRecord, or the cast throws ClassCastException. The new record keeps its
     * manager and name, uses ExistingWorkPolicy.KEEP, holds t as its only request and carries this
     * record in a single-entry list.
     */
    infix fun withTags(t: OneTimeWorkRequest): WorkRecord {
        val requests = Collections.singletonList(t)
        val record = this as WorkRecord
        if (requests.isEmpty()) {
            return record
        }
        return WorkRecord(
            record.manager,
            record.name,
            ExistingWorkPolicy.KEEP,
            requests,
            Collections.singletonList(record)
        )
    }
}
