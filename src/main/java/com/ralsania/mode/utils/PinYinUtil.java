/*
 * Helpers for Chinese characters: detecting Han script and taking the first pinyin letter through
 * pinyin4j.
 */
package com.ralsania.mode.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字拼音
 */
public class PinYinUtil {

    public static boolean isChineseWord(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** 汉字拼音的首字母(小写);不是汉字时原样返回 */
    public static char getFirstLetter(char c) {
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin == null || pinyin.length == 0) {
            return c;
        }
        // Characters with several readings return several strings, and only the first is used.
        return pinyin[0].charAt(0);
    }
}
