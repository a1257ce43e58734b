package com.daltetra.citymatchday.utils.tools;

/**
 * String helpers.
 */
public class StringUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex text of the bytes, two digits each, e.g. {0x0a, (byte) 0xff} gives "0aff".
     */
    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0x0f drops the sign bits a shift spreads from a negative byte, so 0xff yields
            // 'f' instead of index -1.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
