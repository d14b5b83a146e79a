/*
 * Protocol Buffers lite message holding one optional string id, field number 1, whose presence is
 * tracked in bit 0 of bitField0_. A single default instance is created and registered with
 * GeneratedMessageLite when the class loads. parseFrom reads a message from a file stream starting
 * from that instance, and v answers the runtime's requests for new instances, builders, the parser
 * and initialization state.
 */
package app.ui.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

import java.io.FileInputStream;

public final class IdentifierMessage extends GeneratedMessageLite<IdentifierMessage, IdentifierMessage.Builder> implements MessageLiteOrBuilder {
    private static final IdentifierMessage DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<IdentifierMessage> PARSER;
    private int bitField0_;
    /**
     * Starts empty; hasId tells an empty id that was set apart from one never set.
     */
    private String id_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<IdentifierMessage, IdentifierMessage.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(IdentifierMessage.getDefaultInstance());
        }
    }

    static {
        IdentifierMessage identifierMessage = new IdentifierMessage();
        DEFAULT_INSTANCE = identifierMessage;
        // Registration at class load lets the protobuf runtime find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(IdentifierMessage.class, identifierMessage);
    }

    public static void setId(IdentifierMessage identifierMessage, String str) {
        // Both getClass calls throw NullPointerException on a null message or string before any
        // field changes.
        identifierMessage.getClass();
        str.getClass();
        // Sets the presence bit read by hasId, and stores the string as given.
        identifierMessage.bitField0_ |= 1;
        identifierMessage.id_ = str;
    }

    public static IdentifierMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static IdentifierMessage getDefaultInstanceAlt() {
        return DEFAULT_INSTANCE;
    }

    public static IdentifierMessage parseFrom(FileInputStream fileInputStream) {
        return (IdentifierMessage) GeneratedMessageLite.D(DEFAULT_INSTANCE, fileInputStream);
    }

    public final String getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object v(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdentifierMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", ""});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER field creates the parser once,
                // even when several threads ask at the same time.
                Parser<IdentifierMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (IdentifierMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, as it has no required fields.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
