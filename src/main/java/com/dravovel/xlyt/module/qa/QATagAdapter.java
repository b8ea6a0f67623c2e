/*
 * Shows a horizontal run of classification tags, one text view per QAClassify with its class name.
 * The constructor copies the caller's list into its own list, and a null list gives no tags. The
 * style chooses the item layout: 1 uses the expert tag layout, and any other value, including the
 * default 0 from the two-argument constructor, uses the plain one.
 */
package com.dravovel.xlyt.module.qa;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovel.xlyt.Api.qa.model.QAClassify;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

public class QATagAdapter extends RecyclerView.Adapter<QATagAdapter.ViewHolder> {
    /**
     * Filled only in the constructor. Later changes to the caller's list are not seen here.
     */
    private List<QAClassify> mList = new ArrayList<>();
    private Context mContext;
    private int mStyle;

    public QATagAdapter(Context context, List<QAClassify> list, int style) {
        mContext = context;
        if (list != null) {
            mList.addAll(list);
        }
        mStyle = style;
    }

    public QATagAdapter(Context context, List<QAClassify> list) {
        this(context, list, 0);
    }

    @NonNull
    @Override
    public QATagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Views are inflated with a null parent, so the layout's root layout parameters are not
        // applied from the RecyclerView.
        if (mStyle == 1) {
            if ("xl".equals("sc")) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.qa_expert_tag_item, null);
            } else {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.qa_expert_tag_new_item, null);

            }
        } else {
            if ("xl".equals("sc")) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.qa_tag_item, null);
            } else {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.qa_tag_new_item, null);
            }
        }

        return new QATagAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QATagAdapter.ViewHolder holder, int position) {
        QAClassify bean = mList.get(position);
        holder.tagTxt.setText(bean.getClassName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the tag_txt view, which each item layout must contain for onBindViewHolder to set the
     * text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tagTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            tagTxt = itemView.findViewById(R.id.tag_txt);
        }
    }
}
