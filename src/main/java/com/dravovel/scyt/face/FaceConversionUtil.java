package com.dravovel.scyt.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：从 assets/emoji 读入“表情图资源名,表情代码”（每行一个，如 smiley_0,[微笑]），
 * 再把文字里的表情代码换成表情图。没有 assets/emoji 时不转换。
 */
public class FaceConversionUtil {

	private static FaceConversionUtil instance;
	/** 表情代码 -> 表情图资源名 */
	private final HashMap<String, String> emojiMap = new HashMap<String, String>();
	private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

	public static synchronized FaceConversionUtil getInstace() {
		if (instance == null) {
			instance = new FaceConversionUtil();
		}
		return instance;
	}

	/** 读入表情表（在后台线程调用） */
	public void getFileText(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
			try {
				String line;
				while ((line = br.readLine()) != null) {
					int i = line.indexOf(',');
					if (i > 0) {
						map.put(line.substring(i + 1).trim(), line.substring(0, i).trim());
					}
				}
			} finally {
				br.close();
			}
		} catch (Exception e) {
			// 没有表情表
		}
		synchronized (emojiMap) {
			emojiMap.clear();
			emojiMap.putAll(map);
		}
	}

	/** 把 str 中的表情代码换成表情图 */
	public SpannableString getExpressionString(Context context, String str) {
		SpannableString spannable = new SpannableString(str);
		synchronized (emojiMap) {
			if (emojiMap.isEmpty()) {
				return spannable;
			}
			Matcher m = FACE_PATTERN.matcher(str);
			while (m.find()) {
				String name = emojiMap.get(m.group());
				if (name == null) {
					continue;
				}
				int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
				if (resId == 0) {
					continue;
				}
				Drawable d = context.getResources().getDrawable(resId);
				int size = (int) (context.getResources().getDisplayMetrics().density * 20);
				d.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
