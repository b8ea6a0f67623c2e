package com.dravovel.scyt.lyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词显示：read 读入 LRC 歌词（[mm:ss.xx]文字），SelectIndex 按播放时间选出当前行，
 * 当前行高亮，整体按 offsetY 上下偏移（滚动）。
 */
public class LyricView extends TextView {

	/** 一行歌词 */
	private static class Sentence implements Comparable<Sentence> {
		final long time;
		final String text;

		Sentence(long time, String text) {
			this.time = time;
			this.text = text;
		}

		@Override
		public int compareTo(Sentence o) {
			return time < o.time ? -1 : (time == o.time ? 0 : 1);
		}
	}

	private static final List<Sentence> sentences = new ArrayList<Sentence>();
	private static final Pattern TIME = Pattern.compile("\\[(\\d{1,2}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float offsetY = 0;
	private int index = 0;
	private int SIZEWORD = 0;
	private int mTextSize = 36;

	public LyricView(Context context) {
		this(context, null);
	}

	public LyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalPaint.setColor(0xffcccccc);
		normalPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setColor(0xffea5504);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		SetTextSize(mTextSize);
	}

	/** 读入 LRC 歌词，替换原有歌词 */
	public static void read(String lrc) {
		List<Sentence> list = new ArrayList<Sentence>();
		if (lrc != null) {
			for (String line : lrc.split("\\r?\\n")) {
				Matcher m = TIME.matcher(line);
				List<Long> times = new ArrayList<Long>();
				int end = 0;
				while (m.find() && m.start() == end) {
					long t = Integer.parseInt(m.group(1)) * 60000L + Integer.parseInt(m.group(2)) * 1000L;
					if (m.group(3) != null) {
						String f = m.group(3);
						t += f.length() == 3 ? Integer.parseInt(f) : Integer.parseInt(f) * (f.length() == 1 ? 100 : 10);
					}
					times.add(t);
					end = m.end();
				}
				String text = line.substring(end).trim();
				for (Long t : times) {
					list.add(new Sentence(t, text));
				}
			}
		}
		Collections.sort(list);
		synchronized (sentences) {
			sentences.clear();
			sentences.addAll(list);
		}
	}

	/** 字号（像素），同时决定行高 */
	public void SetTextSize(int size) {
		if (size <= 0) {
			return;
		}
		mTextSize = size;
		normalPaint.setTextSize(size);
		currentPaint.setTextSize(size);
		SIZEWORD = size;
	}

	public void setmTextSize(int size) {
		SetTextSize(size);
	}

	public int getSIZEWORD() {
		return SIZEWORD;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public float getOffsetY() {
		return offsetY;
	}

	/** 按播放时间（毫秒）选出当前行并返回其下标 */
	public int SelectIndex(int time) {
		int i = 0;
		synchronized (sentences) {
			for (int k = 0; k < sentences.size(); k++) {
				if (sentences.get(k).time <= time) {
					i = k;
				}
			}
		}
		index = i;
		return i;
	}

	/** 当前行向下一行滚动时每次移动的距离 */
	public float SpeedLrc() {
		float speed = 0;
		synchronized (sentences) {
			if (index + 1 < sentences.size()) {
				long span = sentences.get(index + 1).time - sentences.get(index).time;
				if (span > 0 && offsetY > -(SIZEWORD + 34) * (index + 1)) {
					speed = (SIZEWORD + 34) * 100f / span;
				}
			}
		}
		return speed;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		List<Sentence> list;
		synchronized (sentences) {
			list = new ArrayList<Sentence>(sentences);
		}
		if (list.isEmpty()) {
			super.onDraw(canvas);
			return;
		}
		float x = getWidth() / 2f;
		float lineHeight = SIZEWORD + 34;
		for (int i = 0; i < list.size(); i++) {
			float y = offsetY + lineHeight * i + SIZEWORD;
			if (y < 0 || y > getHeight() + lineHeight) {
				continue;
			}
			canvas.drawText(list.get(i).text, x, y, i == index ? currentPaint : normalPaint);
		}
	}
}
