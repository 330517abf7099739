package unnamed;

import com.google.protobuf.Parser;

/** The parser of a MessageBase message: protobuf-java's Parser. */
public interface MessageParser<M> extends Parser<M> {
}
