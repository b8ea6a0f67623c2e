package com.dravovel.scyt.jincai;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的列表：不自己滚动，高度展开到全部条目（或 setCurheight 给的高度）
 */
public class MyListView extends ListView {

	private int curheight = -1;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 设定列表高度（像素） */
	public void setCurheight(int curheight) {
		this.curheight = curheight;
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
			params.height = curheight;
			setLayoutParams(params);
		}
		requestLayout();
	}

	public int getCurheight() {
		return curheight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = curheight >= 0
				? MeasureSpec.makeMeasureSpec(curheight, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
