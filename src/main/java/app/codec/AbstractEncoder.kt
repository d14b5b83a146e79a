/*
 * Provides a base for encoders that write structured values. Each element method first announces
 * the slot through beginElement and then writes the value with the matching primitive, so
 * subclasses supply beginElement and the primitives. It also creates WorkManager workers by
 * reflection: onBeforeCreate runs first, lookup or construction failures are logged and rethrown,
 * and an instance already marked used is refused. A listener held in the companion is shared by
 * all instances, and kind, fixed at construction, decides how toString renders.
 */
package app.codec

import anchors.Anchor
import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.State
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import callback.Callback
import com.google.protobuf.MessageLite
import descriptors.SerialDescriptor
import elements.ElementDescriptor
import encoding.CompositeEncoder
import encoding.Encoder
import events.Callbacks
import payload.Payload
import pipeline.Input
import pipeline.Output
import pipeline.ResultSink
import pipeline.TagSink
import pipeline.TagSource
import pipeline.TypeHandler
import pipeline.ValueWriter
import platform.Owner
import serialization.SerializationStrategy
import sources.Source
import streams.ResultStream
import typeref.ClassRef
import work.WorkLogTag
import work.WorkLogger

/**
 * kind is set once by the constructor, and the shown code reads it only in toString, where 15
 * selects the payload form.
 */
abstract class AbstractEncoder(val kind: Int) : Encoder, CompositeEncoder {
    companion object {
        /**
         * Because it lives in the companion, one value is shared by every instance and every
         * subclass; no code in this class reads or writes it.
         */
        var listener: Callbacks.Listener? = null

        const val NONE = 0
    }

    /**
     * The token is neither stored nor read, and an instance made this way always has kind 4.
     */
    constructor(owner: Owner.Token) : this(4)

    abstract fun fetchWithCallback(key: String, callback: Callback): Any

    abstract fun execute(name: String, command: Runnable)

    fun createWorker2(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // The hook runs before the class lookup, so it sees every request, including one that
        // names a class that then fails to load.
        onBeforeCreate(appContext, workerClassName, workerParameters)
        val clazz = try {
            // Class.forName fails for an unknown name, and asSubclass throws ClassCastException
            // when the class is not a ListenableWorker; either way the error is logged and the
            // same throwable is rethrown.
            Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
        } catch (throwable: Throwable) {
            WorkLogger.get().error(WorkLogTag.TAG, "Invalid class: $workerClassName", throwable)
            throw throwable
        }

        val listenableWorker = try {
            // The worker must declare a constructor taking exactly a Context and a
            // WorkerParameters, and a missing or throwing constructor is logged and rethrown.
            val constructor = clazz.getDeclaredConstructor(
                Context::class.java,
                WorkerParameters::class.java
            )
            constructor.newInstance(appContext, workerParameters)
        } catch (throwable: Throwable) {
            WorkLogger.get().error(WorkLogTag.TAG, "Could not instantiate $workerClassName", throwable)
            throw throwable
        }
        // A worker whose isUsed is already true is rejected with IllegalStateException rather than
        // returned.
        if (listenableWorker.isUsed) {
            throw IllegalStateException(
                "WorkerFactory (${javaClass.name}) returned an instance of a ListenableWorker " +
                        "($workerClassName) which has already been invoked. createWorker() must " +
                        "always return a new instance of a ListenableWorker."
            )
        }
        return listenableWorker
    }

    open fun getTag(): String? = null
    open fun getNullTag(): String? = null

    abstract fun createReader(): ResultSink
    abstract fun writeRawString(value: String)
    abstract fun flushBuffer()
    abstract fun writeDouble(value: Double)

    /**
     * With kind 15 the text is that of getPayload(), and any other kind uses the inherited
     * toString.
     */
    override fun toString() = if (kind == 15) {
        getPayload().toString()
    } else {
        super.toString()
    }

    abstract fun toFlow(source: Source): ResultStream

    abstract fun isReady(): Boolean

    /**
     * Like every element method below, it calls beginElement with the descriptor and index before
     * the value is written, so the subclass always learns the slot first.
     */
    override fun encodeByteElement(descriptor: ElementDescriptor, index: Int, value: Byte) {
        beginElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeCharElement(descriptor: ElementDescriptor, index: Int, value: Char) {
        beginElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeFloatElement(descriptor: ElementDescriptor, index: Int, value: Float) {
        beginElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeDoubleElement(descriptor: ElementDescriptor, index: Int, value: Double) {
        beginElement(descriptor, index)
        encodeDouble(value)
    }

    /**
     * Unlike its siblings it takes index and value before the descriptor, so callers must pass
     * arguments in that order.
     */
    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        beginElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        beginElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<Any?>,
        value: Any?
    ) {
        beginElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeShortElement(descriptor: ElementDescriptor, index: Int, value: Short) {
        beginElement(descriptor, index)
        encodeShort(value)
    }

    /**
     * After beginning the element, it looks up the child descriptor at index and returns the
     * encoder that encodeInline gives for it; the caller writes the inline value through that
     * encoder.
     */
    override fun encodeInlineElement(
        descriptor: ElementDescriptor,
        index: Int
    ): Encoder {
        beginElement(descriptor, index)
        val elementDescriptor =
            descriptor.getElementDescriptor(index)
        return encodeInline(elementDescriptor)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        beginElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        beginElement(descriptor, index)
        encodeLong(value)
    }

    /**
     * A nullable serializer receives null itself, while for a non-nullable one a null value
     * becomes encodeNull and anything else is serialized. Example: a non-nullable serializer given
     * null writes only encodeNull after beginElement.
     */
    override fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<Any?>,
        value: Any?
    ) {
        beginElement(descriptor, index)
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value)
            return
        }
        if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    abstract fun serializerFor(
        kClass: ClassRef,
        value: Any?
    ): SerializationStrategy<Any>

    abstract fun serializerByName(
        kClass: ClassRef,
        name: String
    ): SerializationStrategy<Any>

    abstract override fun encodeString(value: String)
    abstract override fun encodeBoolean(value: Boolean)
    abstract override fun encodeByte(value: Byte)
    abstract override fun encodeShort(value: Short)
    abstract override fun encodeChar(value: Char)
    abstract override fun encodeFloat(value: Float)
    abstract override fun encodeDouble(value: Double)
    abstract override fun encodeLong(value: Long)
    abstract override fun encodeInt(value: Int)

    /**
     * Every element method in this class calls this first with the same descriptor and index, so
     * implementations can position or tag output for the value that follows.
     */
    abstract fun beginElement(
        descriptor: SerialDescriptor,
        index: Int
    )

    abstract override fun encodeInline(descriptor: SerialDescriptor): Encoder
    abstract fun reset()
    abstract fun setLimit(limit: Int)

    abstract fun getPayload(): Any
    abstract fun createTypeHandler(payload: Payload?): TypeHandler
    abstract fun createOutput(payload: Payload?): Output
    abstract fun createWriter(payload: Payload?, output: Output?): ValueWriter
    abstract fun getTagSource(): TagSource
    abstract fun getTagSink(): TagSink
    abstract fun readState(state: State<*>): Any
    abstract fun getInput(): Input
    abstract fun setWeight(anchor: Anchor, value: Float)
    abstract fun getWeight(anchor: Anchor): Float
    abstract fun writeMessage(message: MessageLite)
    abstract fun writeLong(value: Long)

    abstract fun applyTypeface(typeface: Typeface, bold: Boolean)

    /**
     * createWorker2 calls this with its own three arguments before it resolves workerClassName.
     */
    abstract fun onBeforeCreate(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    )

    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)
}
