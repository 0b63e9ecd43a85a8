// Stand-in for TinyPinyin's PinyinMapDict (library TinyPinyin, not served): a PinyinDict backed by a word -> syllables map.
package com.github.promeg.pinyinhelper;

import java.util.Map;
import java.util.Set;

public abstract class PinyinMapDict implements PinyinDict {

    public abstract Map<String, String[]> mapping();

    @Override
    public Set<String> words() {
        return mapping() == null ? null : mapping().keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return mapping() == null ? null : mapping().get(word);
    }
}
