/*
 * Shows pages of broke news from BrokeNewsApi in a ListView backed by the shared dataList and the
 * inner BrokeAdapter. onCreateView reads the type argument and wires click, long-click and scroll
 * listeners. onResume resets the cursor fId and calls loadData, whose callback either replaces or
 * extends dataList and then advances fId. The loading flag is set before each request and cleared
 * in every callback branch, so the scroll listener cannot start a second request while one is in
 * flight. Item taps open the item through JumpUtil, and in the mine list a long press goes through
 * deleteBrokeNews.
 */
package com.dravovel.xlyt.components.brokenews;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.brokenews.BrokeNewsApi;
import com.dravovel.xlyt.Api.brokenews.BrokeNewsBean;
import com.dravovel.xlyt.Api.brokenews.BrokeNewsListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.view.DialogShow;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料列表。type 0 为全部爆料，type 1 为我的爆料（长按可删除）。
 * 列表在每次回到页面时从第一页重新加载，滑到底部时加载下一页。
 */
public class BrokeListFragment extends AppFragment {
    /**
     * These are the values of the "type" argument. Any other value gets the all-items request in
     * loadData and no long-press delete.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_MINE = 1;

    /**
     * Captured in onAttach and used by the adapter, the toasts and every API call.
     */
    private Context context;
    private int type;
    /**
     * 分页标识："0" 为第一页，之后为上一页最后一条爆料的id
     */
    private String fId = "0";
    /**
     * True from the start of loadData until any of its four callbacks runs; the scroll listener
     * checks it so page requests never overlap.
     */
    private boolean loading = false;
    /**
     * The single list behind the adapter and the listeners. Positions handed to the listeners
     * index straight into it.
     */
    private final List<BrokeNewsBean> dataList = new ArrayList<>();
    private BrokeAdapter adapter;

    /**
     * Stores the type in the fragment arguments so that onCreateView can read it back, including
     * after the system recreates the fragment.
     */
    public static BrokeListFragment getInstance(int type) {
        BrokeListFragment fragment = new BrokeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments and a missing "type" key both fall back to TYPE_ALL.
        type = getArguments() == null ? TYPE_ALL : getArguments().getInt("type", TYPE_ALL);
        View view = inflater.inflate(R.layout.fragment_broke_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // The empty layout shows whenever dataList has no items, including before the first
        // response arrives.
        listView.setEmptyView(view.findViewById(R.id.empty_common_layout));
        adapter = new BrokeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so the ListView position equals the dataList index.
                JumpUtil.jumpBrokeNews(context, dataList.get(position).getBrokeId());
            }
        });
        if (type == TYPE_MINE) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    deleteBrokeNews(position);
                    // Returning true consumes the long press, so the plain item click does not
                    // also fire.
                    return true;
                }
            });
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for the next page only once scrolling stops with the last item visible;
                // with 20 items, getLastVisiblePosition must be 19. The size check blocks a
                // request when nothing is loaded yet, since size - 1 would then be -1.
                if (scrollState == SCROLL_STATE_IDLE && !loading && dataList.size() > 0
                        && view.getLastVisiblePosition() == dataList.size() - 1) {
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With fId at "0", the next result replaces dataList instead of being appended to it.
        fId = "0";
        loadData();
    }

    /**
     * Requests the page that follows fId and merges it in the callback, so the caller must set fId
     * first.
     */
    private void loadData() {
        loading = true;
        CallBack<BrokeNewsListBean> callBack = new CallBack<BrokeNewsListBean>(context) {
            @Override
            public void onResultOk(BrokeNewsListBean result) {
                super.onResultOk(result);
                loading = false;
                // fId still holds the cursor this request was sent with, because it is only
                // advanced below; "0" therefore marks a first-page result.
                if ("0".equals(fId)) {
                    dataList.clear();
                }
                if (result.getCon() != null && result.getCon().size() > 0) {
                    dataList.addAll(result.getCon());
                    // Moves the cursor to the last item's id, so a page ending with id "57" makes
                    // the next request send "57".
                    fId = result.getCon().get(result.getCon().size() - 1).getBrokeId();
                } else if (!"0".equals(fId)) {
                    YToast.shortToast(context, context.getString(R.string.no_more_date_to_load));
                }
                // Runs even when nothing was added, so a list that was just cleared still redraws.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNull() {
                super.onNull();
                loading = false;
            }

            @Override
            public void onNetError() {
                super.onNetError();
                loading = false;
            }

            @Override
            public void onResultError(BrokeNewsListBean result) {
                super.onResultError(result);
                loading = false;
            }
        };
        // Both requests send the current user's id, so UserInfo.getUser() must return a user here.
        // The mine request also sends the anchor flag.
        if (type == TYPE_MINE) {
            new BrokeNewsApi().getMyBrokeNewsList(context, fId, UserInfo.getUser().getId(), UserInfo.isAnchorPerson(), callBack);
        } else {
            new BrokeNewsApi().getBrokeNewsList(context, fId, UserInfo.getUser().getId(), callBack);
        }
    }

    /**
     * 删除我的爆料（确认后）
     */
    private void deleteBrokeNews(final int position) {
        // The position captured at the long press picks the id sent to the server and, after
        // success, the row to remove.
        DialogShow.dialogShow(context, "确定删除这条爆料？", "", "删除", "取消", new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                new BrokeNewsApi().deleteBrokeNews(context, dataList.get(position).getBrokeId(), new CallBack<BaseBean>(context) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        YToast.shortToast(context, "删除成功");
                        // The row is removed locally instead of reloading, and fId is left
                        // unchanged.
                        dataList.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        // Shows the server's description of why the delete failed.
                        YToast.shortToast(context, result.getDes());
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Reads dataList directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class BrokeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions and are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, which saves the seven
            // findViewById calls.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_broke_news, null);
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.broke_img);
                holder.titleTxt = (TextView) convertView.findViewById(R.id.broke_title_txt);
                holder.contentTxt = (TextView) convertView.findViewById(R.id.broke_content_txt);
                holder.autherTxt = (TextView) convertView.findViewById(R.id.broke_auther_txt);
                holder.timeTxt = (TextView) convertView.findViewById(R.id.broke_time_txt);
                holder.praiseTxt = (TextView) convertView.findViewById(R.id.broke_praise_txt);
                holder.commentTxt = (TextView) convertView.findViewById(R.id.broke_comment_txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BrokeNewsBean bean = dataList.get(position);
            holder.titleTxt.setText(bean.getBrokeTitle());
            // Both branches set visibility explicitly because a recycled row may still be GONE
            // from the item it showed before.
            if (TextUtils.isEmpty(bean.getBrokeContent())) {
                holder.contentTxt.setVisibility(View.GONE);
            } else {
                holder.contentTxt.setVisibility(View.VISIBLE);
                holder.contentTxt.setText(bean.getBrokeContent());
            }
            holder.autherTxt.setText(bean.getBrokeAutherName());
            holder.timeTxt.setText(bean.getBrokeTime());
            // String.valueOf is needed because setText with an int would treat the number as a
            // string resource id.
            holder.praiseTxt.setText(String.valueOf(bean.getPraiseNum()));
            holder.commentTxt.setText(String.valueOf(bean.getCommentNum()));
            // Only the first logo is shown, as an 80 by 80 thumbnail. Items without logos hide the
            // image.
            if (bean.getBrokeLogo() != null && bean.getBrokeLogo().size() > 0) {
                holder.img.setVisibility(View.VISIBLE);
                YPic.with(context).into(holder.img).resize(80, 80).placeHolder(R.drawable.default_play)
                        .load(bean.getBrokeLogo().get(0).getUrl());
            } else {
                holder.img.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * A static class, so each holder keeps only its row's views and no reference to the fragment.
     */
    private static class ViewHolder {
        ImageView img;
        TextView titleTxt;
        TextView contentTxt;
        TextView autherTxt;
        TextView timeTxt;
        TextView praiseTxt;
        TextView commentTxt;
    }
}
