package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Base of the protobuf-lite messages: protobuf-java's GeneratedMessageLite, with the messages'
 * dispatch taking the method kind as an int (its ordinal + 1).
 */
public abstract class MessageBase<M extends MessageBase<M, B>, B extends MessageBase.BuilderBase<M, B>>
        extends GeneratedMessageLite<M, B> {

    protected abstract Object dispatch(int method, Object arg0, Object arg1);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return dispatch(method.ordinal() + 1, arg0, arg1);
    }

    protected static <T extends MessageBase<T, ?>> T parsePartialFrom(T defaultInstance, ByteString data)
            throws InvalidProtocolBufferException {
        return defaultInstance.getParserForType().parsePartialFrom(data);
    }

    /** GeneratedMessageLite.MethodToInvoke as ints, each its ordinal + 1. */
    public static final class MethodKind {
        public static final int GET_IS_INITIALIZED = MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
        public static final int SET_IS_INITIALIZED = MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
        public static final int BUILD_MESSAGE_INFO = MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
        public static final int NEW_INSTANCE = MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
        public static final int NEW_BUILDER = MethodToInvoke.NEW_BUILDER.ordinal() + 1;
        public static final int GET_DEFAULT_INSTANCE = MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
        public static final int GET_PARSER = MethodToInvoke.GET_PARSER.ordinal() + 1;

        private MethodKind() {}

        public static MethodToInvoke[] values() {
            return MethodToInvoke.values();
        }
    }

    public abstract static class BuilderBase<M extends MessageBase<M, B>, B extends BuilderBase<M, B>>
            extends GeneratedMessageLite.Builder<M, B> {
        protected BuilderBase(M defaultInstance) {
            super(defaultInstance);
        }
    }

    public static class LazyDefault<T extends MessageBase<T, ?>>
            extends GeneratedMessageLite.DefaultInstanceBasedParser<T> {
        public LazyDefault(T defaultInstance) {
            super(defaultInstance);
        }
    }
}
