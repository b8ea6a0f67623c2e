/*
 * Binds classification entries to grid cells in one of two looks picked by modelType. Value "1"
 * gives a small square 20x20 icon layout with separator lines under some rows. Any other value
 * gives the custom layout with a round 40x40 icon. Cells are recycled through a ViewHolder kept in
 * the view tag, so each bind resets the text, image and line it touches. The list reference is
 * kept as given, so later changes by the caller show once the grid refreshes.
 */
package com.dravovel.xlyt.components.classify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.classify.ClassificationBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter {
    private Context context;
    private List<ClassificationBean.ClassifyItemBean> list;
    /**
     * Compared with "1" and "2" on every bind; it also decides which layout a newly inflated cell
     * gets.
     */
    private String modelType;

    public ClassificationAdapter(Context context, List<ClassificationBean.ClassifyItemBean> list, String modelType) {
        this.context = context;
        this.list = list;
        this.modelType = modelType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is chosen only when a cell is first inflated; a recycled cell keeps the
        // layout it was made with.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (modelType.equals("1")){
                convertView = View.inflate(context, R.layout.classification_item,null);

            }else {
                convertView = View.inflate(context, R.layout.classification_custom_item,null);
            }
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.line.setVisibility(View.GONE);
        }

        viewHolder.tvName.setText(list.get(position).getName());
        // An empty logo skips loading and clears any image left from a recycled cell.
        if (!TextUtils.isEmpty(list.get(position).getLogo())){
            if (modelType.equals("1")){
                YPic.with(context).into(viewHolder.ivIcon).shape(YPic.Shape.SQUARE).resize(20,20).load(list.get(position).getLogo());

            }else {
                YPic.with(context).into(viewHolder.ivIcon).shape(YPic.Shape.CIRCLE).resize(40,40).load(list.get(position).getLogo());
            }
        } else {
            viewHolder.ivIcon.setImageDrawable(null);
        }
        if (modelType.equals("1")){
           // Position 0 gets a built-in drawable, set after the logo step so it overrides whatever
           // that step left in the icon.
           if (position==0){
               viewHolder.ivIcon.setImageResource(R.drawable.zhibo_icon);
           }
            // In the two-column grid this shows the line on positions 4, 5, 10, 11, 16, 17 and so
            // on, which is both cells of every third row starting at the third; for position 2,
            // (2-4)%6 is -2, so its line stays hidden.
            if ((position-4)%6==0||(position-5)%6==0){
                viewHolder.line.setVisibility(View.VISIBLE);
            }else {
                viewHolder.line.setVisibility(View.GONE);
            }

        }else if (modelType.equals("2")){
            viewHolder.line.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private View line;
    }
}
