package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class KeyInfoMessage extends
        GeneratedMessageLite<KeyInfoMessage, KeyInfoMessage.KeyInfoBuilder> implements
        MessageLiteOrBuilder {
  private static final KeyInfoMessage defaultInstance;
  static {
    defaultInstance = new KeyInfoMessage();
    GeneratedMessageLite.registerDefaultInstance(
        KeyInfoMessage.class, defaultInstance);
  }

  public static KeyInfoMessage getDefaultInstance() {
    return defaultInstance;
  }

  private KeyInfoMessage() {}

  private int version;
  public final int getVersion() {
    return version;
  }
  private final void setVersion(int value) {
    this.version = value;
  }

  private SettingsMessage settings;
  public final SettingsMessage getSettings() {
    return settings == null ? SettingsMessage.getDefaultInstance() : settings;
  }
  private final void setSettings(SettingsMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    settings = value;
  }

  private ByteString primaryBytes = ByteString.EMPTY;
  public final ByteString getPrimaryBytes() {
    return primaryBytes;
  }
  private final void setPrimaryBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    primaryBytes = value;
  }

  private ByteString secondaryBytes = ByteString.EMPTY;
  public final ByteString getSecondaryBytes() {
    return secondaryBytes;
  }
  private final void setSecondaryBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    secondaryBytes = value;
  }

  public static KeyInfoMessage parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        defaultInstance, data);
  }

  public static KeyInfoBuilder newBuilder() {
    return defaultInstance.createBuilder();
  }
  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    Parser<KeyInfoMessage> parser = null;
    switch (KeyInfoDispatchMap.caseIndex[method.ordinal()]) {
      case 1: {
        return new KeyInfoMessage();
      }
      case 2: {
        return new KeyInfoBuilder();
      }
      case 3: {
        Object[] objects = new Object[] {
            "version",
            "settings",
            "primaryBytes",
            "secondaryBytes"
        };
        String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\t\u0003\n\u0004\n";
        return newMessageInfo(defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        parser = PARSER;
        if (parser == null) {
          synchronized (KeyInfoMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<KeyInfoMessage>(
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

  public static final class KeyInfoBuilder extends
      GeneratedMessageLite.Builder<KeyInfoMessage, KeyInfoBuilder> implements
      MessageLiteOrBuilder {
    private KeyInfoBuilder() {
      super(defaultInstance);
    }

    // The argument is ignored; the version is always reset to 0.
    public final KeyInfoBuilder clearVersion(int ignored) {
      copyOnWrite();
      instance.setVersion(0);
      return this;
    }

    public final KeyInfoBuilder setSettings(SettingsMessage value) {
      copyOnWrite();
      instance.setSettings(value);
      return this;
    }

    public final KeyInfoBuilder setPrimaryBytes(ByteString value) {
      copyOnWrite();
      instance.setPrimaryBytes(value);
      return this;
    }

    public final KeyInfoBuilder setSecondaryBytes(ByteString value) {
      copyOnWrite();
      instance.setSecondaryBytes(value);
      return this;
    }
  }

  private static volatile Parser<KeyInfoMessage> PARSER;
}
