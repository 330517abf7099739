package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class VersionedKeyMessage extends
        GeneratedMessageLite<VersionedKeyMessage, VersionedKeyMessage.VersionedKeyBuilder> implements
        MessageLiteOrBuilder {
  private static final VersionedKeyMessage defaultInstance;
  static {
    defaultInstance = new VersionedKeyMessage();
    GeneratedMessageLite.registerDefaultInstance(
        VersionedKeyMessage.class, defaultInstance);
  }

  private VersionedKeyMessage() {}

  private int version;
  public final int getVersion() {
    return version;
  }
  private final void setVersion(int value) {
    this.version = value;
  }

  private KeyInfoMessage keyInfo;
  public final KeyInfoMessage getKeyInfo() {
    return keyInfo == null ? KeyInfoMessage.getDefaultInstance() : keyInfo;
  }
  private final void setKeyInfo(KeyInfoMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    keyInfo = value;
  }

  private ByteString keyBytes = ByteString.EMPTY;
  public final ByteString getKeyBytes() {
    return keyBytes;
  }
  private final void setKeyBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    keyBytes = value;
  }

  public static VersionedKeyMessage parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        defaultInstance, data);
  }

  public static VersionedKeyBuilder newBuilder() {
    return defaultInstance.createBuilder();
  }
  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    Parser<VersionedKeyMessage> parser = null;
    switch (VersionedKeyDispatchMap.caseIndex[method.ordinal()]) {
      case 1: {
        return new VersionedKeyMessage();
      }
      case 2: {
        return new VersionedKeyBuilder();
      }
      case 3: {
        Object[] objects = new Object[] {
            "version",
            "keyInfo",
            "keyBytes"
        };
        String info =
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\t\u0003\n";
        return newMessageInfo(defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        parser = PARSER;
        if (parser == null) {
          synchronized (VersionedKeyMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<VersionedKeyMessage>(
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

  public static final class VersionedKeyBuilder extends
      GeneratedMessageLite.Builder<VersionedKeyMessage, VersionedKeyBuilder> implements
      MessageLiteOrBuilder {
    private VersionedKeyBuilder() {
      super(defaultInstance);
    }

    // The argument is ignored; the version is always reset to 0.
    public final VersionedKeyBuilder clearVersion(int ignored) {
      copyOnWrite();
      instance.setVersion(0);
      return this;
    }

    public final VersionedKeyBuilder setKeyInfo(KeyInfoMessage value) {
      copyOnWrite();
      instance.setKeyInfo(value);
      return this;
    }

    public final VersionedKeyBuilder setKeyBytes(ByteString value) {
      copyOnWrite();
      instance.setKeyBytes(value);
      return this;
    }
  }

  private static volatile Parser<VersionedKeyMessage> PARSER;
}
