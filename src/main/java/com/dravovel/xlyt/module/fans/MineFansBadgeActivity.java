/*
 * Screen listing the user's fan badges and the privileges they grant. onCreate inflates and binds
 * the layout, then initView styles the header and reads the anchor list from the intent. After
 * that, initData places a FansBadgePagerFragment built from that list in the badge container and
 * requests the privilege list. The privilege callback sizes the grid's columns to the result and
 * attaches a PrivilegeGirdViewAdapter; tapping the header's right icon opens RuleActivity for the
 * intimacy rules.
 */
package com.dravovel.xlyt.module.fans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.fans.FansApi;
import com.dravovel.xlyt.Api.fans.PrivilegeListBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.view.AtMostGridView;

import java.util.ArrayList;
import java.util.List;

public class MineFansBadgeActivity extends AppActivity implements View.OnClickListener {


    @Bind(R.id.fl_badge)
    FrameLayout badgeFl;
    @Bind(R.id.grid_view_privilege)
    AtMostGridView privilegeGridView; //特权

    @Bind(R.id.tv_fans_privilege)
    TextView privilegeTv;

    private FansBadgePagerFragment badgePagerFragment;
    private List<PrivilegeListBean.ConBean> privilegeListBeanList = new ArrayList<>(); //特权list
    private PrivilegeGirdViewAdapter adapter;

    public MineFansBadgeActivity() {
    }

    private List<ColumnAnchorInfo.ColumnAnchorBean> anchorList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fans_badge);
        ButterKnife.bind(this);
        // initView must run first because it fills anchorList, which initData passes to the
        // fragment.
        initView();
        initData();
    }

    private void initView() {
        initHeader("我的粉丝徽章");
        //设置布局颜色
        headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
        backImg.setImageResource(R.drawable.icon_back_black);
        titleTxt.setTextColor(getResources().getColor(R.color.dark_black));

        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_badge_qa);
        rightImg.setOnClickListener(this);
        //获取焦点
        rightImg.setFocusable(true);
        rightImg.setFocusableInTouchMode(true);
        rightImg.requestFocus();
        // Replaces the empty default list with the intent extra, which is null if the caller did
        // not supply it.
        anchorList = (List<ColumnAnchorInfo.ColumnAnchorBean>) getIntent().getSerializableExtra("anchorList") ;


        ImmersiveUtil.modifyStatusBarTextColor(this);//状态栏文字颜色
        ImmersiveUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    private void initData() {
        // On the first call badgePagerFragment is still null, so this refresh only runs on a
        // repeat call, just before the fragment is replaced by a new instance.
        if (badgePagerFragment != null) {
            badgePagerFragment.notifyDataSetChanged();
        }

        badgePagerFragment = FansBadgePagerFragment.getInstance(anchorList);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_badge, badgePagerFragment)
                .commitAllowingStateLoss();
        badgeFl.setVisibility(View.VISIBLE);

        getPrivilegeData();

    }

    /**
     * 获取粉丝勋章特权
     */
    public void getPrivilegeData() {
        FansApi api = new FansApi();
        api.getFansPrivilege(this, new AppCallBack<PrivilegeListBean>(this) {
            @Override
            public void onResultOk(PrivilegeListBean result) {
                super.onResultOk(result);
                if (result.getCon() != null) {
                    privilegeListBeanList.clear();
                    privilegeListBeanList.addAll(result.getCon());

                    // Columns follow the item count up to three: 1 item gives 1 column, 2 give 2,
                    // and 5 give 3 columns over two rows. An empty non-null list hides the grid
                    // and its title instead, but the adapter below is still attached.
                    if (privilegeListBeanList != null && privilegeListBeanList.size() > 0) {
                        if (privilegeListBeanList.size() == 1) {
                            privilegeGridView.setNumColumns(1);
                        } else if (privilegeListBeanList.size() == 2) {
                            privilegeGridView.setNumColumns(2);
                        } else if (privilegeListBeanList.size() >= 3) {
                            privilegeGridView.setNumColumns(3);
                        }
                    } else {
                        privilegeGridView.setVisibility(View.GONE);
                        privilegeTv.setVisibility(View.GONE);
                    }

                    //特权列表
                    adapter = new PrivilegeGirdViewAdapter(MineFansBadgeActivity.this, privilegeListBeanList);
                    privilegeGridView.setAdapter(adapter);
                }
            }

        });

    }


    @Override
    public void onClick(View v) {
        if (v == rightImg) {
            Intent intent = new Intent(this, RuleActivity.class);
            // Type "2" is the value RuleActivity titles as the intimacy rules.
            intent.putExtra("ruleType", "2");  //2：亲密度规则
            startActivity(intent);
        }
    }
}
