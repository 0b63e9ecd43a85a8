/*
 * Converts between byte arrays and standard Base64 text, which uses the alphabet A–Z, a–z, 0–9,
 * '+', '/' and '=' as padding. Two lookup tables are filled once in the static initializer and are
 * inverses of each other. encode maps each value to a character through ENCODE_TABLE and emits no
 * line breaks. decode first removes whitespace in place, then maps characters back through
 * DECODE_TABLE. It returns null rather than throwing on any malformed text, and only the final
 * four characters may carry padding.
 */
package com.galbevex.thd.utils;

/**
 * Base64 编解码工具
 */
public final class Base64Utils {

    /**
     * Covers ASCII codes 0–127 only; isBase64Char checks c < 128 before indexing, so any wider
     * char is rejected instead of running past the array.
     */
    private static final int DECODE_TABLE_SIZE = 128;
    private static final int ENCODE_TABLE_SIZE = 64;

    /**
     * A group is 24 bits: 3 input bytes become 4 output chars of 6 bits each. encode uses the bit
     * count modulo 24, which is 0, 8 or 16, to choose the tail form.
     */
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_PER_HALF_GROUP = 16;
    private static final int CHARS_PER_GROUP = 4;
    /**
     * -128 is 0x80 as a byte. ANDing with it tests the sign bit, which decides whether an
     * arithmetic right shift filled the top bits with ones that must then be cleared.
     */
    private static final int SIGN_BIT_MASK = -128;

    private static char PAD_CHAR = '=';
    /**
     * Every slot not set in the initializer stays -1, marking a character outside the alphabet.
     * '=' is one of those, so padding is never read as data.
     */
    private static byte[] DECODE_TABLE = new byte[DECODE_TABLE_SIZE];
    private static char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

    static {
        int idx;
        // Fill with -1 first so that only the 64 alphabet characters get real values.
        for (idx = 0; idx < DECODE_TABLE_SIZE; ++idx) {
            DECODE_TABLE[idx] = -1;
        }
        // Letters map to 0–25 and 26–51, digits to 52–61 ('0' gets 25 + 25 + 2 = 52), '+' to 62
        // and '/' to 63.
        for (idx = 'Z'; idx >= 'A'; --idx) {
            DECODE_TABLE[idx] = (byte) (idx - 'A');
        }
        for (idx = 'z'; idx >= 'a'; --idx) {
            DECODE_TABLE[idx] = (byte) (idx - 'a' + 'Z' - 'A' + 1);
        }
        for (idx = '9'; idx >= '0'; --idx) {
            DECODE_TABLE[idx] = (byte) (idx - '0' + 'Z' - 'A' + 'z' - 'a' + 2);
        }
        DECODE_TABLE['+'] = 'Z' - 'A' + 'z' - 'a' + 2 + '9' - '0' + 1;
        DECODE_TABLE['/'] = 'Z' - 'A' + 'z' - 'a' + 2 + '9' - '0' + 1 + 1;

        int cnt = 0;
        // Filled in the same order as the decode table, so ENCODE_TABLE[DECODE_TABLE[c]] == c for
        // every alphabet character c.
        for (idx = 'A'; idx <= 'Z'; ++idx) {
            ENCODE_TABLE[cnt++] = (char) idx;
        }
        for (idx = 'a'; idx <= 'z'; ++idx) {
            ENCODE_TABLE[cnt++] = (char) idx;
        }
        for (idx = '0'; idx <= '9'; ++idx) {
            ENCODE_TABLE[cnt++] = (char) idx;
        }
        ENCODE_TABLE[cnt++] = '+';
        ENCODE_TABLE[cnt++] = '/';
    }

    private static boolean isPadChar(char c) {
        return (c == PAD_CHAR);
    }

    private static boolean isBase64Char(char c) {
        return ((c < DECODE_TABLE_SIZE)
                && (DECODE_TABLE[(int) c] != -1));
    }

    /**
     * Null input gives null and an empty array gives "". The output is 4 chars per started 3-byte
     * group; for example 4 bytes = 32 bits = one full group plus 8 bits, which gives 8 chars.
     */
    public static String encode(byte[] in) {
        if (in == null) {
            return null;
        }
        final int sizeBytes = in.length;
        final int sizeBits = sizeBytes * BITS_PER_BYTE;
        if (sizeBits == 0) {
          return "";
        }
        final int remainders = sizeBits % BITS_PER_GROUP;
        final int quadrupleCnt = sizeBits / BITS_PER_GROUP +
                (remainders != 0 ? 1 : 0);

        char[] quadruples = new char[quadrupleCnt * CHARS_PER_GROUP];

        int p = 0;
        int q = 0;
        // Each full group splits 3 bytes into four 6-bit indices. Example "Man" (77, 97, 110):
        // 77>>2 = 19 'T'; (77&3)<<4 | 97>>4 = 16|6 = 22 'W'; (97&0xf)<<2 | 110>>6 = 4|1 = 5 'F';
        // 110&0x3f = 46 'u', giving "TWFu".
        for (int cnt = 0; cnt < sizeBits / BITS_PER_GROUP; ++cnt) {
            byte b2 = in[p++];
            byte b1 = in[p++];
            byte b0 = in[p++];

            byte mask = (byte) (b1 & (0xf));
            byte mask2 = (byte) (b2 & (0x3));

            // For a negative byte the shift copies the sign bit in. XOR with 0xc0 clears the two
            // copied ones, e.g. -1>>2 = -1, and after the XOR the byte cast gives 0x3F = 63, the
            // unsigned 0xFF>>>2. 0xf0 and 0xfc do the same for shifts by 4 and 6.
            byte b2Temp = (byte) (((b2 & SIGN_BIT_MASK) == 0) ?
                    (b2 >> 2) : (b2 >> 2 ^ 0xc0));
            byte b1Temp = (byte) (((b1 & SIGN_BIT_MASK) == 0) ?
                    (b1 >> 4) : (b1 >> 4 ^ 0xf0));
            byte b0Temp = (byte) (((b0 & SIGN_BIT_MASK) == 0) ?
                    (b0 >> 6) : (b0 >> 6 ^ 0xfc));
            quadruples[q++] = ENCODE_TABLE[b2Temp];
            quadruples[q++] = ENCODE_TABLE[b1Temp | (mask2 << 4)];

            quadruples[q++] = ENCODE_TABLE[(mask << 2) | b0Temp];
            quadruples[q++] = ENCODE_TABLE[b0 & (0x3f)];
        }
        // One leftover byte gives one full char, then a char holding its low 2 bits followed by
        // four zero bits, then "==". Example "M" (77): 19 'T', 1<<4 = 16 'Q', giving "TQ==".
        if (remainders == 8) {
            byte b2 = in[p++];

            byte mask2 = (byte) (b2 & (0x3));
            byte b2Temp = (byte) (((b2 & SIGN_BIT_MASK) == 0) ?
                    (b2 >> 2) : (b2 >> 2 ^ 0xc0));
            quadruples[q++] = ENCODE_TABLE[b2Temp];
            quadruples[q++] = ENCODE_TABLE[mask2 << 4];

            quadruples[q++] = PAD_CHAR;
            quadruples[q++] = PAD_CHAR;
        } else if (remainders == BITS_PER_HALF_GROUP) {
            byte b2 = in[p++];
            byte b1 = in[p++];

            byte mask = (byte) (b1 & (0xf));

            byte mask2 = (byte) (b2 & (0x3));
            byte b2Temp = (byte) (((b2 & SIGN_BIT_MASK) == 0) ?
                    (b2 >> 2) : (b2 >> 2 ^ 0xc0));
            byte b1Temp = (byte) (((b1 & SIGN_BIT_MASK) == 0) ?
                    (b1 >> 4) : (b1 >> 4 ^ 0xf0));
            quadruples[q++] = ENCODE_TABLE[b2Temp];
            quadruples[q++] = ENCODE_TABLE[b1Temp | (mask2 << 4)];
            quadruples[q++] = ENCODE_TABLE[mask << 2];
            quadruples[q++] = PAD_CHAR;
        }

        return new String(quadruples);
    }

    /**
     * Returns null for null input, a non-whitespace length that is not a multiple of 4, a
     * non-alphabet character, or padding in the wrong place. Empty or whitespace-only text gives
     * an empty array.
     */
    public static byte[] decode(String s) {
        if (s == null) {
          return null;
        }
        // toCharArray gives a separate array, so stripWhitespace can compact it in place without
        // touching s.
        final char[] chars = s.toCharArray();
        final int charactersCnt = stripWhitespace(chars);
        if (charactersCnt % 4 != 0) {
            //The String need to be divided by 4
            return null;
        }

        final int quadruplesCnt = charactersCnt / 4;
        if (quadruplesCnt == 0) {
            return new byte[0];
        }

        // Sized for a full final group. The padded endings below copy into a shorter array instead
        // of returning this one.
        byte out[] = new byte[quadruplesCnt * 3];

        int p = 0;
        int q = 0;
        // Every quadruple except the last must be four alphabet characters, so an '=' here returns
        // null. The last quadruple is handled after the loop because only it may carry padding.
        for (int cnt = 0; cnt < quadruplesCnt - 1; ++cnt) {
            char ch0 = chars[p++];
            char ch1 = chars[p++];
            char ch2 = chars[p++];
            char ch3 = chars[p++];
            if ((!isBase64Char(ch0)) ||
                    (!isBase64Char(ch1)) ||
                    (!isBase64Char(ch2)) ||
                    (!isBase64Char(ch3))) {
                return null;
            }
            byte b0 = DECODE_TABLE[ch0];
            byte b1 = DECODE_TABLE[ch1];
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];

            // Reverses encode. Indices are 0–63, so b1>>4 yields just its top 2 bits, and the byte
            // cast keeps the low 8 bits of b2<<6 | b3. Example "TWFu" (19, 22, 5, 46): 76|1 = 77,
            // 96|1 = 97, 320|46 = 366, which becomes 110, giving "Man".
            out[q++] = (byte) ((b0 << 2) | (b1 >> 4));
            out[q++] = (byte) (((b1 & (0xf)) << 4) | ((b2 >> 2) & (0xf)));
            out[q++] = (byte) ((b2 << 6) | b3);
        }
        char ch0 = chars[p++];
        char ch1 = chars[p++];
        if ((!isBase64Char(ch0)) ||
                (!isBase64Char(ch1))) {
            return null;
        }
        byte b0 = DECODE_TABLE[ch0];
        byte b1 = DECODE_TABLE[ch1];

        char ch2 = chars[p++];
        char ch3 = chars[p++];
        // The last quadruple takes one of three accepted forms: four data chars, two data chars
        // plus "==", or three data chars plus "=". Any other mix returns null.
        if ((isBase64Char(ch2)) &&
                (isBase64Char(ch3))) {
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];
            out[q++] = (byte) ((b0 << 2) | (b1 >> 4));
            out[q++] = (byte) (((b1 & (0xf)) << 4) | ((b2 >> 2) & (0xf)));
            out[q++] = (byte) ((b2 << 6) | b3);
        } else if ((isPadChar(ch2)) &&
                (isPadChar(ch3))) {
            // With "==" only the top 2 bits of b1 reach the single output byte. Nonzero low 4 bits
            // are rejected because encode always leaves them zero. Example "TQ==": Q = 16, 16&0xf
            // = 0, giving byte 19<<2 | 1 = 77.
            if ((b1 & (0xf)) != 0) {
                return null;
            }
            // q already equals (quadruplesCnt - 1) * 3 here, so tmp[q] is the one extra slot after
            // the copied full groups.
            byte tmp[] = new byte[(quadruplesCnt - 1) * 3 + 1];
            System.arraycopy(out, 0, tmp, 0, (quadruplesCnt - 1) * 3);
            tmp[q] = (byte) ((b0 << 2) | (b1 >> 4));
            return tmp;
        } else if ((isBase64Char(ch2)) &&
                (isPadChar(ch3))) {
            byte b2 = DECODE_TABLE[ch2];
            // Three data chars carry 18 bits but only 16 are output, so the dropped low 2 bits
            // must be zero, as encode writes them.
            if ((b2 & (0x3)) != 0) {
                //The low two bits were not zero
                return null;
            }
            byte tmp[] = new byte[(quadruplesCnt - 1) * 3 + 2];
            System.arraycopy(out, 0, tmp, 0, (quadruplesCnt - 1) * 3);
            tmp[q++] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[q] = (byte) (((b2 >> 2) & (0xf)) | ((b1 & (0xf)) << 4));
            return tmp;
        } else {
            //doesn't contain valid base64 code, data remains
            return null;
        }

        return out;
    }

    /**
     * Moves every non-whitespace character down to the front, keeping order, and returns how many
     * were kept. Entries past that count are leftovers that decode never reads.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int idx = 0;
        int bytes = data.length;
        for (int cnt = 0; cnt < bytes; ++cnt) {
            if (!isWhitespace(data[cnt])) {
                data[idx++] = data[cnt];
            }
        }
        return idx;
    }

    /**
     * Only these four characters are skipped; any other whitespace reaches the alphabet check and
     * makes decode return null.
     */
    private static boolean isWhitespace(char c) {
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }
}
