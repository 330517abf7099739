package app.lanvilia.remoteconfig;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String VALUE_THIRD = "";

    public static final int VERSION_CODE = 100;

    public static final String VALUE_SECOND;
    public static final String SUFFIX;
    public static final String VALUE_FIRST;

    // Decodes the length-prefixed, XOR-encoded string table
    static {
        String[] sStringList = new String[3];
        int szOffset = -1;
        char enc = '\u0005';
        int index = 0;
        String str = "";

        while (!str.isEmpty()) {
            int start = szOffset + 1;
            char[] sStringChars = str.substring(start, start + enc).toCharArray();

            int idx = 0;
            do {
                char sStringChar = sStringChars[idx];
                switch (idx % 7) {
                    case 0:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x0F));
                        break;
                    case 1:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x44));
                        break;
                    case 2:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x06));
                        break;
                    case 3:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x07));
                        break;
                    case 4:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x7F));
                        break;
                    case 5:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x35));
                        break;
                    case 6:
                        sStringChars[idx] = ((char) (sStringChar ^ 0x47));
                        break;
                }
                idx++;
            } while (idx < sStringChars.length);

            sStringList[index++] = new String(sStringChars).intern();
            szOffset = start + enc;
            if (szOffset >= 37) {
                break;
            }
            enc = str.charAt(szOffset);
        }

        for (int i = 0; i < sStringList.length; i++) if (sStringList[i] == null) sStringList[i] = String.valueOf(i);
        VALUE_SECOND = sStringList[2];
        SUFFIX       = sStringList[0];
        VALUE_FIRST  = sStringList[1];
    }
}
