package com.dravovel.scyt.face;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可显示表情的文本：文字中的表情代码（如 [微笑]）换成 FaceConversionUtil 里对应的表情图
 */
public class EmojiTextView extends TextView {

	public EmojiTextView(Context context) {
		super(context);
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text != null && !(text instanceof SpannableString) && getContext() != null) {
			text = FaceConversionUtil.getInstace().getExpressionString(getContext(), text.toString());
		}
		super.setText(text, type);
	}
}
