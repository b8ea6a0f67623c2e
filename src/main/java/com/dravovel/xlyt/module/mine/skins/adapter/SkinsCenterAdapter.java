/*
 * Shows the skin list as RecyclerView rows and passes button taps back to the hosting screen.
 * setData swaps in the ConBean list from the server response. On each bind, SkinDownloadManager
 * reports whether the row's skin is applied, downloaded or missing; that status styles the button
 * and is passed to SkinsClickListener.skinItemClick, so the host decides whether to download,
 * apply or ignore. The default skin row shows a bundled picture and a fixed title instead of
 * loading a logo.
 */
package com.dravovel.xlyt.module.mine.skins.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.mine.skins.model.SkinsListBean.ConBean;
import com.dravovel.xlyt.module.mine.skins.utils.SkinDownloadManager;

import java.util.ArrayList;
import java.util.List;

import static com.dravovel.xlyt.module.mine.skins.utils.SkinDownloadManager.SKIN_PLUGIN_EXIST;
import static com.dravovel.xlyt.module.mine.skins.utils.SkinDownloadManager.SKIN_PLUGIN_NO_EXIST;
import static com.dravovel.xlyt.module.mine.skins.utils.SkinDownloadManager.SKIN_PLUGIN_USED;

public class SkinsCenterAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ConBean> mData = new ArrayList<>();
    private SkinsClickListener mListener;

    /**
     * The context must implement SkinsClickListener; any other context makes this cast throw
     * ClassCastException.
     */
    public SkinsCenterAdapter(Context context) {
        mContext = context;
        mListener = (SkinsClickListener) context;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<ConBean> data) {
        // Keeps the given list itself, and it must not be null because getItemCount calls size on
        // it.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_skins_center, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ConBean data = mData.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        if (SkinDownloadManager.isDefaultSkin(data.getSkinFileName())) {
            //默认皮肤不用请求数据
            viewHolder.mSkinPic.setImageResource(R.drawable.skin_default);
            viewHolder.mSkinName.setText("默认主题");
            viewHolder.mSkinSize.setText("");
        } else {
            YPic.with(mContext)
                    .into(viewHolder.mSkinPic)//图片容器
                    .resize(173, 211)//尺寸
                    .placeHolder(R.drawable.default_play)//占位图
                    .load(data.getSkinLogo());//地址
            viewHolder.mSkinName.setText(data.getSkinName());
            viewHolder.mSkinSize.setText(data.getFileSize());
        }

        // Status is read once per bind, so the button and its click report what was true at bind
        // time; the rows have to be rebound, for example through setData, after a download or
        // apply to refresh them.
        final int skinStatus = SkinDownloadManager.getSkinStatus(mContext, data.getSkinFileName());
        viewHolder.mSkinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.skinItemClick(position, skinStatus, data);
                }
            }
        });

        // setOnClickListener above makes the button clickable again on every bind, so a recycled
        // row that showed the applied state becomes tappable again; only the applied case turns
        // clicking off afterwards, which is why the listener must be set before this switch.
        switch (skinStatus) {
            case SKIN_PLUGIN_USED:
                //皮肤已应用
                viewHolder.mSkinBt.setBackgroundResource(R.drawable.skin_bt_bg_grey);
                viewHolder.mSkinBt.setTextColor(Color.parseColor("#ffcccccc"));
                viewHolder.mSkinBt.setText("已使用");
                viewHolder.mSkinBt.setClickable(false);
                break;
            case SKIN_PLUGIN_EXIST:
                //已下载
                viewHolder.mSkinBt.setBackgroundResource(R.drawable.skin_bt_bg_red);
                viewHolder.mSkinBt.setTextColor(Color.parseColor("#ffd43c33"));
                viewHolder.mSkinBt.setText("使用");
                break;
            case SKIN_PLUGIN_NO_EXIST:
                //未下载
                viewHolder.mSkinBt.setBackgroundResource(R.drawable.skin_bt_bg_red);
                viewHolder.mSkinBt.setTextColor(Color.parseColor("#ffd43c33"));
                viewHolder.mSkinBt.setText("下载");
                break;
        }
    }

    /**
     * The fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.skin_pic)
        ImageView mSkinPic;
        @Bind(R.id.skin_name)
        TextView mSkinName;
        @Bind(R.id.skin_size)
        TextView mSkinSize;
        @Bind(R.id.skin_bt)
        TextView mSkinBt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SkinsClickListener {
        /**
         * 皮肤的点击事件
         *
         * @param position
         * @param skinStatus 皮肤状态
         * @param data
         */
        void skinItemClick(int position, int skinStatus, ConBean data);
    }
}
