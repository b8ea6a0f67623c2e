/*
 * Shows the user's customization list, at most six entries, and lets rows be reordered and
 * removed. update moves an item inside the shared list and redraws, while removal and saving the
 * order are handed to a MeCustomAdapterListener. That listener must be set before a close button
 * is tapped or updateSort is called. Rows at positions 0 to 3 have no visible close button, so
 * only the fifth and sixth entries can be removed from this view.
 */
package com.dravovel.scyt.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.scyt.R;

import java.util.List;

/**
 * 我的定制列表
 */
public class MeCustomAdapter extends BaseAdapter {

    private MeCustomAdapterListener meCustomAdapterListener;

    private Context context;
    private List<BespokeListBean> bespokeListBeans;
    private LayoutInflater layoutInflater;

    /**
     * The list is kept by reference, so update reorders the caller's own list.
     */
    public MeCustomAdapter(Context context, List<BespokeListBean> bespokeListBeans){
        this.context = context;
        this.bespokeListBeans = bespokeListBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Moves the entry at sstart to ddown. For example, with A B C D, update(0,2) removes A to give
     * B C D, then inserts it at 2 to give B C A D. Both indices must lie within the list or the
     * List calls throw.
     */
    public void update(int sstart,int ddown){
        BespokeListBean moveSong = bespokeListBeans.get(sstart);
        bespokeListBeans.remove(sstart);
        bespokeListBeans.add(ddown,moveSong);
        this.notifyDataSetChanged();
    }

    /**
     * Only signals the listener; sending the new order to the server is left to it.
     */
    public void updateSort(){
        meCustomAdapterListener.setBespokeSort();
    }

    @Override
    public int getCount() {
        // Caps the row count at six, so later entries stay in the list but are never shown; for
        // example, 9 entries give 6 rows.
        return bespokeListBeans.size()<=6?bespokeListBeans.size():6;
    }

    @Override
    public Object getItem(int position) {
        return bespokeListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.me_custom_list, null);
            //获取每个控件的ID
            viewHolder.custom_close = (ImageView) convertView.findViewById(R.id.custom_close);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.names = (TextView) convertView.findViewById(R.id.names);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on both branches so a recycled row never keeps the previous row's
        // state; INVISIBLE keeps the button's space, so all rows stay aligned.
        if(position>=4){
            viewHolder.custom_close.setVisibility(View.VISIBLE);
            viewHolder.custom_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    meCustomAdapterListener.setBespokeRemove(position);
                }
            });
        }else{
            viewHolder.custom_close.setVisibility(View.INVISIBLE);
        }
        // Type "0" uses the remark as the second line, type "1" the userNames value.
        if(bespokeListBeans.get(position).getType().equals("0")){
            viewHolder.name.setText(bespokeListBeans.get(position).getName());
            viewHolder.names.setText(bespokeListBeans.get(position).getRemark());
        }else if(bespokeListBeans.get(position).getType().equals("1")){
            viewHolder.name.setText(bespokeListBeans.get(position).getName());
            viewHolder.names.setText(bespokeListBeans.get(position).getUserNames());
        }
        return convertView;
    }

    public static class ViewHolder{
        private ImageView custom_close;
        private TextView name;
        private TextView names;
    }

    /**
     * setBespokeRemove receives the tapped row's position; setBespokeSort takes no arguments.
     */
    public interface MeCustomAdapterListener {
        void setBespokeRemove(int id);
        void setBespokeSort();
    }

    public MeCustomAdapterListener getMeCustomAdapterListener() {
        return meCustomAdapterListener;
    }

    public void setMeCustomAdapterListener(
            MeCustomAdapterListener meCustomAdapterListener) {
        this.meCustomAdapterListener = meCustomAdapterListener;
    }
}
