/*
 * Shows one related item's comments as a paged list. getInstance packs the type, anchorId and
 * correlateId into arguments. onCreateView inflates the view, builds the adapter and loads the
 * first page. The paging cursor fId, lastId and lastReplyTime advances with each non-empty
 * response and goes out with the next request. A DynamicCommentEvent of type 3 resets the cursor
 * and reloads from the start, and type 4 loads again from the current cursor. The EventBus
 * registration in onActivityCreated is paired with unregistration in onDestroyView.
 */
package com.dravovel.xlyt.module.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.DynamicCommentEvent;
import com.dravovel.xlyt.view.AtMostListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评论列表Fragment
 */

public class DynamicCommentFragment extends AppFragment {


    @Bind(R.id.listView)
    AtMostListView listView;

    private List<CommentBean.ConBean> dataList = new ArrayList<>();
    private DynamicCommentAdapter adapter;

    /**
     * Stored in onAttach, which runs before onCreateView, so initView and the request callbacks
     * have a context.
     */
    private Context context;

    /**
     * Zero means the first page, whose response clears the list before adding. After a non-empty
     * page it holds result.getCurcount().
     */
    private int fId = 0;
    /**
     * Together with lastReplyTime, this holds the id and createTime of the last comment received.
     * For example, a page ending with id "57" makes the next request send lastId "57".
     */
    private String lastId = "0";
    private String lastReplyTime = "";
    private String anchorId;
    private String correlateId;
    /**
     * The "11" default is replaced by the "type" argument in initView.
     */
    private String type = "11";
    private View view;
    /**
     * Holds anchorId when the current user's anchorperson id matches this fragment's anchor, and
     * the user's own id otherwise. It is sent with each list request and decides the adapter's
     * delete rule.
     */
    private String userId;



    /**
     * @param type        评论类型
     * @param anchorId    主持人id
     * @param correlateId 关联内容id
     * @return
     */
    public static final DynamicCommentFragment getInstance(String type,
                                                           String anchorId, String correlateId) {
        DynamicCommentFragment f = new DynamicCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("anchorId", anchorId);
        bundle.putString("correlateId", correlateId);
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       view = inflater.inflate(R.layout.fragment_dynamic_comment, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void initView() {
        // Expects the bundle built by getInstance; getArguments() returns null for a fragment
        // created without arguments.
        type = getArguments().getString("type");
        anchorId = getArguments().getString("anchorId");
        correlateId = getArguments().getString("correlateId");

        boolean isAnchor = false;

        // 当前用户是本主持人时以主持人身份加载
        if (StringUtils.isNotEmpty((UserInfo.getUser().getAnchorpersonId()))) {
            if (UserInfo.getUser().getAnchorpersonId().equals(anchorId)) {
                userId = anchorId;
                isAnchor = true;
            } else {
                userId = UserInfo.getUser().getId();
            }
        } else {
            userId = UserInfo.getUser().getId();
        }
        adapter = new DynamicCommentAdapter(context, dataList, userId, type, isAnchor);
        listView.setAdapter(adapter);
    }


    /**
     * 评论列表
     */
    private void initData() {
        new CommentApi().getCommentList(context, correlateId, String.valueOf(fId), lastId, lastReplyTime, type, userId, new CallBack<CommentBean>(context) {
            @Override
            public void onResultOk(CommentBean result) {
                super.onResultOk(result);
                // A first-page response replaces the list, so a reset through event type 3 doesn't
                // append to old comments.
                if (fId == 0) {
                    adapter.getList().clear();
                }
                if (result.getCon() != null && result.getCon().size() > 0) {
                    adapter.getList().addAll(result.getCon());
                    fId = result.getCurcount();
                    lastId = result.getCon().get(result.getCon().size() - 1).getId();
                    lastReplyTime = result.getCon().get(result.getCon().size() - 1).getCreateTime();
                    adapter.notifyDataSetChanged();
                }
                // The "no more data" toast appears only when a later page comes back empty. For
                // example, fId 20 with an empty list shows the toast, while an empty first page
                // shows nothing.
                if (fId != 0) {
                    if (result.getCon() == null || result.getCon().size() == 0) {
                        YToast.shortToast(context, getResources().getString(R.string.no_more_date_to_load));
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultError(CommentBean result) {
                super.onResultError(result);
                // Shows the server's description text from the error response.
                YToast.shortToast(context, result.getDes());
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DynamicCommentEvent event) {
        // This local type is the event's kind and hides the fragment's comment-type field.
        int type = event.getType();
        if (type == 3) {
            fId = 0;
            lastId = "0";
            lastReplyTime = "";
            initData();

        }

        if (type == 4) {
            // Type 4 keeps the cursor, so this request fetches the page after the last comment
            // shown and appends it.
            initData();
        }
    }
}
