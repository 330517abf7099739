package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EnvelopeMessage extends
        GeneratedMessageLite<EnvelopeMessage, EnvelopeMessage.EnvelopeBuilder> implements
        MessageLiteOrBuilder {
  private static final EnvelopeMessage defaultInstance;
  static {
    defaultInstance = new EnvelopeMessage();
    GeneratedMessageLite.registerDefaultInstance(EnvelopeMessage.class, defaultInstance);
  }

  private EnvelopeMessage() {}

  private SettingsMessage settings;
  public final SettingsMessage getSettings() {
    return settings == null ? SettingsMessage.getDefaultInstance() : settings;
  }

  public static EnvelopeMessage parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        defaultInstance, data);
  }
  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    Parser<EnvelopeMessage> parser = null;
    switch (EnvelopeDispatchMap.caseIndex[method.ordinal()]) {
      case 1: {
        return new EnvelopeMessage();
      }
      case 2: {
        return new EnvelopeBuilder();
      }
      case 3: {
        Object[] objects = new Object[] {
            "settings"
        };
        String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
        return newMessageInfo(defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        parser = PARSER;
        if (parser == null) {
          synchronized (EnvelopeMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<EnvelopeMessage>(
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

  public static final class EnvelopeBuilder extends
      GeneratedMessageLite.Builder<EnvelopeMessage, EnvelopeBuilder> implements
      MessageLiteOrBuilder {
    private EnvelopeBuilder() {
      super(defaultInstance);
    }
  }

  private static volatile Parser<EnvelopeMessage> PARSER;
}
