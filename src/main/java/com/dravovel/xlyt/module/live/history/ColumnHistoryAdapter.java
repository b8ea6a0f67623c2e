/*
 * Lists the programmes of a column: each row shows the name, start and end time, and a status
 * label taken from the programme type. The row whose programme id matches the one passed in gets
 * its name drawn in the theme colour; all other rows use the dark font colour. The list is kept by
 * reference, so the owner changes it and then calls notifyDataSetChanged.
 */
package com.dravovel.xlyt.module.live.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

/**
 * 栏目回顾列表：节目名称、时间和状态，当前节目高亮
 */
public class ColumnHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Id of the programme being played; an empty or null id highlights no row.
     */
    private String programId;
    private List<ColumnHistoryBean.ColumnBean> columnList;

    public ColumnHistoryAdapter(Context context, String programId, List<ColumnHistoryBean.ColumnBean> columnList) {
        this.context = context;
        this.programId = programId;
        this.columnList = columnList;
    }

    @Override
    public int getCount() {
        return columnList.size();
    }

    @Override
    public Object getItem(int position) {
        return columnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_column_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ColumnHistoryBean.ColumnBean bean = columnList.get(position);
        holder.tvName.setText(bean.getProgramName());
        holder.tvTime.setText(getTimeText(bean.getStartTime(), bean.getEndTime()));
        holder.tvStatus.setText(getStatusText(bean.getProgramType()));
        // 正在收听的节目用主题色标出
        boolean isCurrent = !TextUtils.isEmpty(programId) && programId.equals(bean.getProgramId());
        // The colour is set on every bind, so a recycled row that was highlighted is reset.
        int color = context.getResources().getColor(isCurrent ? R.color.colorPrimary : R.color.font_dark);
        holder.tvName.setTextColor(color);
        return convertView;
    }

    private String getTimeText(String startTime, String endTime) {
        // With no start time, the time line is left empty even if an end time exists.
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }
        // 节目时间 "HH:mm:ss" 显示为 "HH:mm - HH:mm"
        if (TextUtils.isEmpty(endTime)) {
            // With a start time but no end time, only the start is shown.
            return TimerUtils.getHoursMinutes(startTime);
        }
        return TimerUtils.getHoursMinutes(startTime) + " - " + TimerUtils.getHoursMinutes(endTime);
    }

    /**
     * 1 直播，2 回听，3 预告，4 未开始
     */
    static String getStatusText(int programType) {
        // Any type outside 1 to 4 shows an empty status.
        switch (programType) {
            case 1:
                return "直播中";
            case 2:
                return "回听";
            case 3:
                return "预告";
            case 4:
                return "未开始";
            default:
                return "";
        }
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvStatus;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_program_name);
            tvTime = (TextView) view.findViewById(R.id.tv_program_time);
            tvStatus = (TextView) view.findViewById(R.id.tv_program_status);
        }
    }
}
