/*
 * Binds a list of PlayBillMode programme entries to list rows, showing each entry's time span,
 * name, host and a state icon chosen by its type code. setCurIndex picks the highlighted row and
 * setPlay_state says whether it is playing. After the owner refreshes the list, getView uses both,
 * plus the static MPlayMainActivity.is_now_zhibo flag, to colour that row's text, set its
 * background and run or stop its dot animation. The constructor keeps the caller's list by
 * reference, so edits to it appear on the next refresh.
 */
package com.dravovel.scyt.playpage;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;

import java.util.List;

public class PlayBillAdapter1 extends BaseAdapter {
    /**
     * Needed in getView to resolve the highlight and normal text colours.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<PlayBillMode> playbill;
    /**
     * Index of the highlighted row; it is 0 by default, so the first entry starts highlighted.
     */
    private int curIndex = 0 ;
    /**
     * Whether the highlighted row's dot animation should run.
     */
    private boolean play_state = false ;
    /**
     * The last highlighted row's animation drawable, reassigned whenever that row is bound.
     */
    private AnimationDrawable animationDrawable1;

    public PlayBillAdapter1(Context context, List<PlayBillMode> pbList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        playbill = pbList;
    }

    @Override
    public int getCount() {
        return playbill.size();
    }

    @Override
    public Object getItem(int position) {
        return playbill.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // Rows are inflated once and their child views cached in the tag, so recycled rows
            // skip findViewById.
            convertView = inflater.inflate(R.layout.playbill_item1, null);
            vh.playbillLly = (RelativeLayout) convertView.findViewById(R.id.playbill_bg);
            vh.selectDotImg = (ImageView) convertView.findViewById(R.id.cur_play_dot);
            vh.time = (TextView) convertView.findViewById(R.id.play_time_txt);
            vh.name = (TextView) convertView.findViewById(R.id.play_zhibo_name);
            vh.play_name = (TextView) convertView.findViewById(R.id.play_name);
            vh.play_state = (ImageView) convertView.findViewById(R.id.play_state);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.time.setText(getTimeStr(playbill.get(pos).getStartTime(), playbill.get(pos).getEndTime()));
        vh.name.setText(playbill.get(pos).getName());
        // Null or empty host names fall back to a fixed placeholder label.
        if(playbill.get(pos).getAnchorperson()!=null && !playbill.get(pos).getAnchorperson().equals("")){
            vh.play_name.setText("主持人："+playbill.get(pos).getAnchorperson());
        }else{
            vh.play_name.setText("主持人：暂无");
        }
        // equals is called on getType, so each entry needs a non-null type; codes other than 1 to
        // 4 hide the icon.
        if(playbill.get(pos).getType().equals("1")){
            //直播-暂停
            vh.play_state.setImageResource(R.drawable.zhibo_yes);
            vh.play_state.setVisibility(View.VISIBLE);
        }else if(playbill.get(pos).getType().equals("2")){
            //回听
            if(playbill.get(pos).getPlayUrl()!=null && !playbill.get(pos).getPlayUrl().equals("")){
                vh.play_state.setImageResource(R.drawable.listen_back_yes);
                vh.play_state.setVisibility(View.VISIBLE);
            }else{
                vh.play_state.setImageResource(R.drawable.listen_back_yes);
                vh.play_state.setVisibility(View.GONE);
            }
        }else if(playbill.get(pos).getType().equals("3")){
            //预约未到时间
            vh.play_state.setImageResource(R.drawable.order_no);
            vh.play_state.setVisibility(View.GONE);
        }else if(playbill.get(pos).getType().equals("4")){
            //预约到时间提醒
            vh.play_state.setImageResource(R.drawable.order_yes);
            vh.play_state.setVisibility(View.GONE);
        }else{
            vh.play_state.setVisibility(View.GONE);
        }

        // Both branches reset dot visibility, background and text colour, because a recycled row
        // may still show another row's highlight.
        if (curIndex == pos) {
            vh.selectDotImg.setVisibility(View.VISIBLE);
            vh.playbillLly.setBackgroundResource(R.color.c_eee);
            // While the static live flag is set, the highlighted row shows the live icon
            // regardless of its type.
            if(MPlayMainActivity.is_now_zhibo){
                vh.play_state.setImageResource(R.drawable.zhibo_yes);
                vh.play_state.setVisibility(View.VISIBLE);
            }
            // The dot's drawable has to be an AnimationDrawable for this cast; setOneShot(false)
            // makes its frames loop.
            animationDrawable1 = (AnimationDrawable) vh.selectDotImg.getDrawable();
            if(animationDrawable1 != null){
                animationDrawable1.setOneShot(false);
            }
            if (play_state) {
                if (animationDrawable1 != null && !animationDrawable1.isRunning()) {
                    animationDrawable1.start();
                }
            } else {
                if (animationDrawable1 != null) {
                    animationDrawable1.stop();
                }
            }

            // The current row's two text lines take the highlight colour and all other rows take
            // grey, e.g. moving curIndex from 2 to 3 recolours both rows on the next refresh.
            vh.time.setTextColor(context.getResources().getColor(R.color.button_bg_yes));
            vh.name.setTextColor(context.getResources().getColor(R.color.button_bg_yes));
        }else{
            vh.selectDotImg.setVisibility(View.GONE);
            vh.playbillLly.setBackgroundResource(R.drawable.play_list_item_style_bg);
            vh.time.setTextColor(context.getResources().getColor(R.color.c_999999));
            vh.name.setTextColor(context.getResources().getColor(R.color.c_999999));
        }
        return convertView;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public boolean isPlay_state() {
        return play_state;
    }

    public void setPlay_state(boolean play_state) {
        this.play_state = play_state;
    }

    /**
     * 获取开始和结束时间
     *
     * @param startTime
     * @param endTime
     * @return
     */
    private String getTimeStr(String startTime, String endTime) {
        // Joins the two times with two dashes, e.g. "08:00" and "09:00" give "08:00--09:00".
        String timeStr = startTime + "--" + endTime;
        return timeStr;
    }

    private final class ViewHolder {
        public TextView time;
        public TextView name;
        public TextView play_name;
        public ImageView play_state;
        public ImageView selectDotImg;
        public RelativeLayout playbillLly;
    }
}
