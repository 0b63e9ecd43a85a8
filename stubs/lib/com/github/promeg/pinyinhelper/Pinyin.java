// Stand-in for TinyPinyin's Pinyin (library TinyPinyin, not served): converts Chinese text to upper-case toneless pinyin, taking
// the longest word of the configured dictionaries first and handing every other character on to pinyin4j.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static Map<String, String[]> words = new HashMap<>();
    private static int maxWordLength;

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static synchronized void init(Config config) {
        Map<String, String[]> merged = new HashMap<>();
        int max = 0;
        if (config != null) {
            for (PinyinDict dict : config.dicts) {
                Set<String> dictWords = dict.words();
                if (dictWords == null) continue;
                for (String word : dictWords) {
                    String[] pinyin = dict.toPinyin(word);
                    if (word.isEmpty() || pinyin == null || merged.containsKey(word)) continue;
                    merged.put(word, pinyin);
                    max = Math.max(max, word.length());
                }
            }
        }
        words = merged;
        maxWordLength = max;
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        Map<String, String[]> dict = words;
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            int len = Math.min(maxWordLength, str.length() - i);
            for (; len > 0; len--) {
                String[] pinyin = dict.get(str.substring(i, i + len));
                if (pinyin != null) {
                    for (String syllable : pinyin) tokens.add(syllable.toUpperCase(Locale.ROOT));
                    break;
                }
            }
            if (len > 0) {
                i += len;
            } else {
                tokens.add(toPinyin(str.charAt(i)));
                i++;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int t = 0; t < tokens.size(); t++) {
            if (t > 0) sb.append(separator);
            sb.append(tokens.get(t));
        }
        return sb.toString();
    }

    private static String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) return readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination ignored) {
        }
        return String.valueOf(c);
    }

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) dicts.add(dict);
            return this;
        }
    }
}
