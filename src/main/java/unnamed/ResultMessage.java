package unnamed;

import com.google.android.gms.internal.ads.zzdii;
import com.google.android.gms.internal.ads.zzdin;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ResultMessage extends
        GeneratedMessageLite<ResultMessage, ResultMessage.ResultBuilder> implements
        MessageLiteOrBuilder {
  private static final ResultMessage defaultInstance;
  static {
    defaultInstance = new ResultMessage();
    GeneratedMessageLite.registerDefaultInstance(ResultMessage.class, defaultInstance);
  }

  public static ResultMessage getDefaultInstance() {
    return defaultInstance;
  }

  private ResultMessage() {}

  private int stateCode;
  public final zzdii getState() {
    zzdii result = zzdii.zzek(stateCode);
    return result == null ? zzdii.UNRECOGNIZED : result;
  }

  private int kindCode;
  public final zzdin getKind() {
    zzdin result = zzdin.zzem(kindCode);
    return result == null ? zzdin.UNRECOGNIZED : result;
  }

  private ByteString payload = ByteString.EMPTY;
  public final ByteString getPayload() {
    return payload;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    Parser<ResultMessage> parser = null;
    switch (ResultDispatchMap.caseIndex[method.ordinal()]) {
      case 1: {
        return new ResultMessage();
      }
      case 2: {
        return new ResultBuilder();
      }
      case 3: {
        Object[] objects = new Object[] {
            "stateCode",
            "kindCode",
            "payload"
        };
        String info =
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\f\u0003\n";
        return newMessageInfo(defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        parser = PARSER;
        if (parser == null) {
          synchronized (ResultMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<ResultMessage>(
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

  public static final class ResultBuilder extends
      GeneratedMessageLite.Builder<ResultMessage, ResultBuilder> implements
      MessageLiteOrBuilder {
    private ResultBuilder() {
      super(defaultInstance);
    }
  }

  private static volatile Parser<ResultMessage> PARSER;
}
