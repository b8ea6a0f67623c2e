/*
 * A ListView whose rows the user reorders by dragging after a long press. onInterceptTouchEvent
 * saves the touch-down point; itemTouch, called by the owner's long-click handler, copies the
 * pressed row into a bitmap and shows it in a floating window. Each move event in onTouchEvent
 * then moves that image, swaps rows in the adapter as the finger crosses them and scrolls near the
 * edges; on up or cancel the image is removed and stopDrag and onDrop run, in that order. The
 * adapter must be a MeCustomAdapter, and setLock(true) turns off both capture and drag handling.
 */
package com.dravovel.scyt.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.customLog.MyLog;

//拖动排序的listview
public class CustomListView extends ListView {
	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	private boolean isLock;

	public void setUpload(UploadSort upload) {
		this.upload = upload;
	}

	private UploadSort upload;
	/**
	 * When set, it sees every touch event before the drag handling runs.
	 */
	public interface DragListViewHandleEvent {
		void handleTouchEvent(MotionEvent ev);
	}

	private DragListViewHandleEvent dlvhe;

	public void setDlvhe(DragListViewHandleEvent dlvhe) {
		this.dlvhe = dlvhe;
	}

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private WindowManager windowManager;// windows管理
	private WindowManager.LayoutParams windowParams;// windows重叠的参数设置
	private ImageView dragImageView;// item转化成图片的视图
	private int dragSrcPosition;// 拖动源位置
	private int dragPosition;// 拖动目标位置
	private int dragPoint;// 拖动的坐标点

	private int x;
	private int y;
	private float rawY;

	private int dragOffset;// 滑动距离

	private int upScrollBounce;// 向上意图滚动的范围。该值受ListView的高度的影响
	private int downScrollBounce;// 向下意图滚动的范围。该值受ListView的高度的影响
	private int scaledTouchSlop;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Recorded only while unlocked, so a locked list keeps the earlier coordinates.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && !isLock) {
			x = (int) ev.getX();
			y = (int) ev.getY();
			rawY = ev.getRawY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * The adapter position where the dragged row currently sits; it starts at the source row and
	 * follows each swap in onChange.
	 */
	private int temChangId;
	private View drView;// 拖动时高亮的条目视图

	// 长按条目后开启拖动模式
	public void itemTouch() {
		dragPosition = dragSrcPosition = temChangId = pointToPosition(x, y);// 根据按下的坐标获取所点条目位置
		if (dragPosition == INVALID_POSITION) {// 如果选中的position非法
			return;
		}
		ViewGroup itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());// 获得选中position的条目内容items
		dragPoint = y - itemView.getTop();// 拖动的视图item点击处到Top顶部的y坐标系距离

		// The list's top offset on screen. Example: row top 200, touch y 230 gives dragPoint 30;
		// with rawY 380 the offset is 150, so startDrag places the image at 230 - 30 + 150 = 350,
		// over the row.
		dragOffset = (int) (rawY - y);// 瞬时y距离偏移

		// 判断是否点击了DragHandle
		View dragger = itemView.findViewById(R.id.all_line);

		drView = itemView.findViewById(R.id.all_line);

		// The drag starts only when the press lies right of the all_line view's left edge minus 20
		// px; otherwise the long press does nothing here.
		if (dragger != null && x > dragger.getLeft() - 20) {// x方向是否够界限
			// With a 900 px list, scrolling up starts above y 300 and scrolling down below y 600.
			upScrollBounce = getHeight() / 3;
			downScrollBounce = getHeight() * 2 / 3;

			itemView.setBackgroundColor(getResources().getColor(
					R.color.play_favorite_bg));
			drView.setBackgroundColor(getResources().getColor(
					R.color.play_favorite_bg));
			itemView.setDrawingCacheEnabled(true);
			Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());// 根据cache创建一个新的bitmap对象
			startDrag(bm, y);// 初始化影像
		}
	}

	private int current_Step;
	private static final int step = 1;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.dlvhe != null) {// 设置了外部触摸处理时先回调
			this.dlvhe.handleTouchEvent(ev);
		}

		// While the image is shown, every event is consumed, so the list does not scroll on its
		// own.
		if (dragImageView != null && dragPosition != INVALID_POSITION
				&& !isLock) {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_CANCEL:
			// Cancel is handled like up, so the floating image is removed in both cases.
			case MotionEvent.ACTION_UP:
				int upY = (int) ev.getY();
				stopDrag();
				onDrop(upY);

				break;
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) ev.getY();
				onDrag(moveY);
			default:
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startDrag(Bitmap bm, int y) {
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP;
		windowParams.x = 0;
		windowParams.y = y - dragPoint + dragOffset;

		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// NOT_TOUCHABLE lets touches pass through to the list, and LAYOUT_IN_SCREEN makes y a
		// screen coordinate.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.windowAnimations = 0;

		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bm);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(imageView, windowParams);
		dragImageView = imageView;
	}

	public void onDrag(int y) {
		int drag_top = y - dragPoint;
		// The image stops at the list top once drag_top is negative, though position tracking goes
		// on.
		if (dragImageView != null && drag_top >= 0) {// 原itemView跟随移动
			windowParams.alpha = 0.5f;
			windowParams.y = y - dragPoint + dragOffset;
			windowManager.updateViewLayout(dragImageView, windowParams);
		}
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {// 这句不可以少，不然坐标落在列表之外时，
			// 会导致dragPosition值为-1，很明显是不允许的
			dragPosition = tempPosition;
		}
		onChange(y);// 父类ListView的元素交换
		// 设置onDrag中的scrollView随Drag位置上下滚动
		doScroller(y);
	}

	public void doScroller(int y) {
		if (y < upScrollBounce) {
			// Example with upScrollBounce 300: y 100 gives 1 + 200 / 10 = 21, moving the row down
			// 21 px per move event; with downScrollBounce 600, y 800 gives -201 / 10 = -20.
			current_Step = step + (upScrollBounce - y) / 10;
		} else if (y > downScrollBounce) {
			current_Step = -(y - downScrollBounce + 1) / 10;
		} else {
			current_Step = 0;
		}
		// setSelectionFromTop(position, offset)是设定listView锁定在某一条目中，且提供offset控制这条目的偏移量，具体偏移多少由current_Step值改变
		View view = getChildAt(dragPosition - getFirstVisiblePosition());
		if (view != null) {
			// Moves the dragged row's top by current_Step, which scrolls the list around it.
			setSelectionFromTop(dragPosition, view.getTop() + current_Step);
		}
	}

	public void stopDrag() {
		MyLog.i("server_port", "停止拖动，删除影像");
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
		MeCustomAdapter adapter = (MeCustomAdapter) getAdapter();
		// Runs on every release, even when no row moved.
		adapter.updateSort();
	}

	private void onChange(int y) {
		// 因为重新定位了dragPosition的位置，所以这里加个判断以确定操作适配器是交换元素还是说删除元素只进行插入的效果
		if (dragPosition < getAdapter().getCount()) {
			MeCustomAdapter adapter = (MeCustomAdapter) getAdapter();
			if (dragPosition != temChangId) {
				// Moves the row from its last position to the one under the finger, then records
				// the new place.
				adapter.update(temChangId, dragPosition);
				temChangId = dragPosition;
			}
		}
		int tempPosition = pointToPosition(0, y);// 拿到当前y坐标所管理的position是多少
		if (tempPosition != INVALID_POSITION) {
			dragPosition = tempPosition;// 将当前类变量的值进行改变
		}
		// Above the first visible row the target becomes 0; below the last, the final adapter
		// position.
		if (y < getChildAt(0).getTop()) {
			// 超过上边界定位到第一个
			dragPosition = 0;
		} else if (y > getChildAt(getChildCount() - 1).getBottom()) {
			// 超过下边界定位到最后一个
			dragPosition = getAdapter().getCount() - 1;
		}
	}

	public void onDrop(int y) {
		// 因为重新定位了dragPosition的位置，所以这里加个判断以确定操作适配器是交换元素还是说删除元素只进行插入的效果
		if (dragPosition < getAdapter().getCount()) {
			MeCustomAdapter adapter = (MeCustomAdapter) getAdapter();
			adapter.notifyDataSetChanged();
			if (upload != null) {
				upload.updateChange();
			}
		}
		// Clears the highlight put on the all_line view in itemTouch.
		drView.setBackgroundColor(getResources().getColor(R.color.white));
	}

	public interface UploadSort {
		void updateChange();
	}
}
