package unnamed;

import com.google.android.gms.internal.ads.zzdhg;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SettingsMessage extends
        GeneratedMessageLite<SettingsMessage, SettingsMessage.SettingsBuilder> implements
        MessageLiteOrBuilder {
  private static final SettingsMessage defaultInstance;
  static {
    defaultInstance = new SettingsMessage();
    GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, defaultInstance);
  }

  public static SettingsMessage getDefaultInstance() {
    return defaultInstance;
  }

  private SettingsMessage() {}

  private ResultMessage result;
  public final ResultMessage getResult() {
    return result == null ? ResultMessage.getDefaultInstance() : result;
  }

  private OpaqueMessage extras;
  public final OpaqueMessage getExtras() {
    return extras == null ? OpaqueMessage.getDefaultInstance() : extras;
  }

  private int statusCode;
  public final zzdhg getStatus() {
    zzdhg result = zzdhg.zzec(statusCode);
    return result == null ? zzdhg.UNRECOGNIZED : result;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    Parser<SettingsMessage> parser = null;
    switch (SettingsDispatchMap.caseIndex[method.ordinal()]) {
      case 1: {
        return new SettingsMessage();
      }
      case 2: {
        return new SettingsBuilder();
      }
      case 3: {
        Object[] objects = new Object[] {
            "result",
            "extras",
            "statusCode"
        };
        String info =
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\f";
        return newMessageInfo(defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        parser = PARSER;
        if (parser == null) {
          synchronized (SettingsMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<SettingsMessage>(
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

  public static final class SettingsBuilder extends
      GeneratedMessageLite.Builder<SettingsMessage, SettingsBuilder> implements
      MessageLiteOrBuilder {
    private SettingsBuilder() {
      super(defaultInstance);
    }
  }

  private static volatile Parser<SettingsMessage> PARSER;
}
