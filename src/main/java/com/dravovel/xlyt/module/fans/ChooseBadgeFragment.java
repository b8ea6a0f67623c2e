/*
 * Bottom-anchored dialog where the user picks which fan badge to wear. The caller supplies the
 * activity and the anchor list through intentAnchorId before showing it. onCreateDialog builds a
 * full-width dialog at the bottom of the screen with the keyboard hidden. onCreateView binds the
 * views and places a FansBadgePagerFragment, built from the anchor list, into the frame. The close
 * button dismisses the dialog. The more-privileges text also opens MineFansBadgeActivity with the
 * same anchor list.
 */
package com.dravovel.xlyt.module.fans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravovel.xlyt.Api.fans.BadgeListBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.InputMethodUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择佩戴的粉丝徽章
 */
public class ChooseBadgeFragment extends DialogFragment {

    private Dialog dialog;
    private View view;

    @Bind(R.id.fl_choose_badge)
    FrameLayout badgeFl;
    @Bind(R.id.iv_close)
    ImageView closeIv;
    @Bind(R.id.tv_more_privilege)
    TextView morePrivilegeTv;
    private Activity activity;
    /**
     * Child fragment holding the badge pages; it is replaced each time the view is created.
     */
    private FansBadgePagerFragment badgePagerFragment;
    private List<BadgeListBean.ConBean> badgeBeanList = new ArrayList<>();
    private List<ColumnAnchorInfo.ColumnAnchorBean> anchorBeanList = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // activity comes from onAttach or intentAnchorId. onAttach runs before onCreateDialog, so
        // it is set by then.
        dialog = new Dialog(activity, R.style.BottomDialog);

        //去除标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // Hides the soft keyboard so it does not cover the bottom sheet as it opens.
        InputMethodUtils.hide(activity);
        //获取当前的窗口对象
        Window window = dialog.getWindow();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取窗口布局参数对象
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置Dialog出现的位置
        lp.gravity = Gravity.BOTTOM;
        //宽度为屏幕宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置Dialog进入和退出的动画
        lp.windowAnimations = R.style.BottomDialogAnimation;
        //重写布局参数
        window.setAttributes(lp);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_choose_badge, container);
        ButterKnife.bind(this, view);

        // When the view is created again, the previous pager fragment is notified before a new one
        // replaces it below.
        if (badgePagerFragment != null) {
            badgePagerFragment.notifyDataSetChanged();
        }

        badgePagerFragment = FansBadgePagerFragment.getInstance(anchorBeanList);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // commitAllowingStateLoss lets the replace run even after the host's state is saved. The
        // cost is that the transaction is not restored with that state.
        transaction.replace(R.id.fl_choose_badge, badgePagerFragment)
                .commitAllowingStateLoss();

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Sets the inputs before the dialog is shown. The anchor list is passed to the pager fragment
     * in onCreateView and to MineFansBadgeActivity on click.
     */
    public void intentAnchorId(Activity activity, List<ColumnAnchorInfo.ColumnAnchorBean> dataList) {
        this.activity = activity;
        this.anchorBeanList = dataList;
    }

    @OnClick({R.id.iv_close, R.id.tv_more_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://点击关闭按钮，dismiss dialog
                // dialog is the instance built in onCreateDialog. Dismissing only while showing
                // avoids a second dismiss.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_more_privilege://更多特权
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(activity, MineFansBadgeActivity.class);
                // The anchor list is sent as a Serializable extra, so the list given to
                // intentAnchorId must be Serializable at runtime, as ArrayList is.
                intent.putExtra("anchorList", (Serializable) anchorBeanList);
                startActivity(intent);
                break;
        }
    }
}
