/*
 * GridView meant to sit inside a ScrollView: it measures its height to fit every row, so the outer
 * scroll view does the scrolling.
 */
package com.dravovel.scyt.partners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的网格：不自己滚动，高度展开到全部格子
 */
public class PartnertGridView extends GridView {

	public PartnertGridView(Context context) {
		super(context);
	}

	public PartnertGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PartnertGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size it can hold; with AT_MOST the grid grows to its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
