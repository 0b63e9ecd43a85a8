// Stand-in for TinyPinyin's PinyinDict (library TinyPinyin, not served): words whose pinyin is given rather than looked up per character.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
