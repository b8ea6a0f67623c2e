/*
 * Fills a static list once with the 80 emoji strings from U+1F600 to U+1F64F, each built from its
 * code point with Character.toChars. Later calls return at once because the list is no longer
 * empty. The method is synchronized, so two callers cannot both fill it.
 */
package com.dravovel.xlyt.components.emoji;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情数据：系统 emoji（U+1F600 到 U+1F64F），在应用启动时后台准备好
 */
public class EmojiUtil {
    private static final List<String> emojiList = new ArrayList<>();

    public static synchronized void getEmojiData(Context context) {
        if (!emojiList.isEmpty()) {
            return;
        }
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojiList.add(new String(Character.toChars(codePoint)));
        }
    }
}
