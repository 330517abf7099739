package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/** Implemented by the protobuf-lite messages and their builders: protobuf-java's MessageLiteOrBuilder. */
public interface MessageMarker extends MessageLiteOrBuilder {
}
