/*
 * Binds DownloadTask rows into test_item_download for one of two lists, chosen by isLoading. For
 * tasks still in progress, the row shows a progress bar, a state label and a done/total size; for
 * the other list, those three views are hidden. The YAdapter base supplies each row view and the
 * list through getList(), and the ViewBind callback fills the row. The delete icon hands the task
 * to the running DownloadService instance, which removes it from the queue, and calls autoLoad
 * when the removed task was downloading.
 */
package com.dravovel.xlyt.components.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.ConvertUtils;
import com.dravovel.xlyt.util.ViewUtil;

import java.util.List;

public class DownAdapter extends YAdapter<DownloadTask> {

    public DownAdapter(final Context context, List<DownloadTask> dataList, final boolean isLoading) {
        super(context, dataList, R.layout.test_item_download, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // viewIsNull marks a freshly created row. Only then is a ViewHolder built and
                // stored as the tag; a reused row takes its holder back from the tag.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                    // 复用View时先重置进度
                    holder.progressBar.setProgress(0);
                }
                // Read from getList() at bind time, so the row shows the task as it was when this
                // bind ran.
                final DownloadTask task = getList().get(position);
                YPic.with(context)
                        .into(holder.img)
                        .resize(60, 60)
                        .placeHolder(R.drawable.default_play)
                        .load(task.getPicUrl());
                holder.nameTxt.setText(task.getName());
                holder.albumTxt.setText(task.getColumnName());
                holder.sizeTxt.setText(ConvertUtils.getPrintSize(task.getTotalSize()));
                holder.sizeProgressTxt.setText(ConvertUtils.getPrintSize(task.getProgressSize()) + "/" + ConvertUtils.getPrintSize(task.getTotalSize()));
                // A new listener is attached on every bind and captures this position. On click it
                // rereads getList() and checks the bound, so a list that has shrunk since binding
                // doesn't throw. The task is then looked up in the service by songId rather than
                // taken from this row.
                holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < getList().size()) {
                            String songId = getList().get(position).getSongId();
                            if (DownloadService.mInstance != null && DownloadService.mInstance.getTask(songId) != null) {
                                DownloadTask task = DownloadService.mInstance.getTask(songId);
                                // State 1 is the downloading state (see the case 1 label below).
                                // It is read before removal, so autoLoad is called only when the
                                // active task was the one removed.
                                boolean isDownloading = task.getState() == 1;
                                DownloadService.mInstance.removeFromQueue(task);
                                if (isDownloading) {
                                    //开启自动下载
                                    DownloadService.mInstance.autoLoad();
                                }
                            }
                        }
                    }
                });
                //正在下载,还未全部下载
                if (!isLoading) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.stateTxt.setVisibility(View.GONE);
                    holder.sizeProgressTxt.setVisibility(View.GONE);
                } else {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.stateTxt.setVisibility(View.VISIBLE);
                    holder.sizeProgressTxt.setVisibility(View.VISIBLE);
                    //更新进度
                    if (task.getTotalSize() != 0) {
                        holder.progressBar.setProgress((int) (task.getProgressSize() * 100 / task.getTotalSize()));
                        if (task.getState() == 4) {
                            holder.progressBar.setProgress(100);
                        }
                    }
                    //更新任务状态显示文字
                    switch (task.getState()) {
                        // State 4 clears the text and icon. Any other value has no case, so a
                        // recycled row keeps its earlier text and icon.
                        case 1:
                            holder.stateTxt.setText("正在下载");
                            Drawable downloadDrawable = ViewUtil.tintGray(context.getResources().getDrawable(R.drawable.ic_download_black));
                            // Unlike the other states, this icon is tinted gray and drawn at half
                            // its intrinsic width and height. That is why it uses setBounds with
                            // setCompoundDrawables instead of the intrinsic-bounds call used
                            // below.
                            downloadDrawable.setBounds(0, //左
                                    0, //上
                                    downloadDrawable.getIntrinsicWidth() / 2,   //右
                                    downloadDrawable.getIntrinsicHeight() / 2); //下
                            holder.stateTxt.setCompoundDrawables(downloadDrawable,
                                    null, //上
                                    null, //右
                                    null);//下
                            break;
                        case 2:
                            holder.stateTxt.setText("等待下载");
                            holder.stateTxt.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_download_waiting), null, null, null);
                            break;
                        case 3:
                            holder.stateTxt.setText("已暂停");
                            holder.stateTxt.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_download_paused), null, null, null);
                            break;
                        case 5:
                            holder.stateTxt.setText("下载失败");
                            holder.stateTxt.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_download_fail), null, null, null);
                            break;
                        case 4:
                            holder.stateTxt.setText("");
                            holder.stateTxt.setCompoundDrawables(null, null, null, null);
                            break;
                    }
                }
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name_txt)
        TextView nameTxt;
        @Bind(R.id.album_txt)
        TextView albumTxt;
        @Bind(R.id.size_txt)
        TextView sizeTxt;
        @Bind(R.id.delete_img)
        ImageView deleteImg;
        @Bind(R.id.progress_bar)
        ProgressBar progressBar;
        @Bind(R.id.state_txt)
        TextView stateTxt;
        @Bind(R.id.size_progress_txt)
        TextView sizeProgressTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
