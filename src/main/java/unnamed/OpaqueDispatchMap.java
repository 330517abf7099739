package unnamed;

final class OpaqueDispatchMap {
    // Maps each MessageBase.MethodKind value to the case number used by OpaqueMessage's dispatch switch.
    static final int[] caseIndex = new int[MessageBase.MethodKind.values().length];

    static {
        try {
            caseIndex[MessageBase.MethodKind.NEW_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[MessageBase.MethodKind.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[MessageBase.MethodKind.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[MessageBase.MethodKind.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[MessageBase.MethodKind.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[MessageBase.MethodKind.GET_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[MessageBase.MethodKind.SET_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
