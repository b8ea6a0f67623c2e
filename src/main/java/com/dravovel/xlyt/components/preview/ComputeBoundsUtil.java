/*
 * Records where images sit on screen, as Rect bounds in ImgListBean entries, for a preview's zoom
 * animation. The single form measures one view for one index. The grid form walks the whole list
 * and measures the matching child of an AdapterView or plain ViewGroup. Items with no view on
 * screen get an empty Rect.
 */
package com.dravovel.xlyt.components.preview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * 计算图片在屏幕上的位置，存入 ImgListBean 的 bounds，供预览页做放大/缩小动画
 */
public class ComputeBoundsUtil {

    /**
     * 单张图片：view 为被点击的图片
     */
    public static void computeSingleBoundsBackward(View view, List<ImgListBean> list, int position) {
        computeSingleBoundsBackward(view, list, position, 0);
    }

    /**
     * 单张图片，位置再向下偏移 offY
     */
    public static void computeSingleBoundsBackward(View view, List<ImgListBean> list, int position, int offY) {
        // A null list or an index outside it stores nothing.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        Rect bounds = new Rect();
        // A null view still stores an empty Rect, so the item's bounds are reset.
        if (view != null) {
            view.getGlobalVisibleRect(bounds);
            // getGlobalVisibleRect gives screen coordinates of the visible part; offY then moves
            // it down, for example 48 px turns top 200 into 248.
            bounds.offset(0, offY);
        }
        list.get(position).setBounds(bounds);
    }

    /**
     * 网格中的每张图片：itemImageId 为每个格子中图片的id
     */
    public static void computeBoundsBackward(ViewGroup grid, int itemImageId, List<ImgListBean> list) {
        if (grid == null || list == null) {
            return;
        }
        // An AdapterView's children are only its visible rows, so child index = item index minus
        // the first visible position: with first 6, item 8 is child 2.
        int first = grid instanceof AdapterView ? ((AdapterView) grid).getFirstVisiblePosition() : 0;
        for (int i = 0; i < list.size(); i++) {
            Rect bounds = new Rect();
            // Items scrolled off screen give a negative or too-large index, getChildAt returns
            // null, and the item keeps an empty Rect.
            View child = grid.getChildAt(i - first);
            if (child != null) {
                // Falls back to the whole cell when itemImageId is not found inside it.
                View image = child.findViewById(itemImageId);
                (image != null ? image : child).getGlobalVisibleRect(bounds);
            }
            list.get(i).setBounds(bounds);
        }
    }
}
