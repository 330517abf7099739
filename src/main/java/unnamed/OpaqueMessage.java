package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class OpaqueMessage extends
        GeneratedMessageLite<OpaqueMessage, OpaqueMessage.OpaqueBuilder> implements
        MessageLiteOrBuilder {
  private static final OpaqueMessage defaultInstance;
  static {
    defaultInstance = new OpaqueMessage();
    GeneratedMessageLite.registerDefaultInstance(OpaqueMessage.class, defaultInstance);
  }

  public static OpaqueMessage getDefaultInstance() {
    return defaultInstance;
  }

  private OpaqueMessage() {}

  public static OpaqueMessage parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        defaultInstance, data);
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    Parser<OpaqueMessage> parser = null;
    switch (OpaqueDispatchMap.caseIndex[method.ordinal()]) {
      case 1: {
        return new OpaqueMessage();
      }
      case 2: {
        return new OpaqueBuilder();
      }
      case 3: {
        Object[] objects = null;
        String info =
            "\u0000\u0000";
        return newMessageInfo(defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        parser = PARSER;
        if (parser == null) {
          synchronized (OpaqueMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<OpaqueMessage>(
                      defaultInstance);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  public static final class OpaqueBuilder extends
      GeneratedMessageLite.Builder<OpaqueMessage, OpaqueBuilder> implements
      MessageLiteOrBuilder {
    private OpaqueBuilder() {
      super(defaultInstance);
    }
  }

  private static volatile Parser<OpaqueMessage> PARSER;
}
