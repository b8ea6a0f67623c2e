/*
 * Builds the discovery tab. It inflates tab3fragment, registers this fragment as click listener on
 * every tile, and asks InitApi for the switch list that decides whether the shop and game tiles
 * are shown. initView must run before initData, because both the reply callback and the immediate
 * checks change yz_image and yt_image. An open shop switch also sets url, name and the static
 * APP_YOUZAN_UA, which onClick then uses for the shop tile. Nine tiles open a fixed web page
 * through OpenUrl, and three only show a toast.
 */
package com.dravovel.xlyt.components.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.init.InitApi;
import com.dravovel.xlyt.Api.init.SwitchBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.discovery.game.GameListActivity;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends AppFragment implements View.OnClickListener {

    /**
     * These two tiles are fields because initData changes their visibility. The other tiles are
     * locals that only need a listener.
     */
    private RelativeLayout yz_image, yt_image;
    // 开关是否打开
    private static boolean isOpenYX = false;
    /**
     * Static and only ever set to true in initData, so the value carries over to later instances
     * of this fragment.
     */
    private static boolean isOpenSC = false;
    /**
     * Public and static, so other classes can read it. An open shop switch replaces it, but only
     * when that switch has a non-empty userName.
     */
    public static String APP_YOUZAN_UA = "YOUR_YOUZAN_UA";
    // 有赞商城的url，title；
    private String url = "http://kdt.im/mEpgh66QE";
    private String name = "商城";
    /**
     * Holds the entries of the latest reply. It is cleared and refilled on each reply, and the
     * loop indexes it in step with result.getCon().
     */
    private List<SwitchBean.ConBean> switchBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab3fragment, null);

        initView(view);
        initData();

        return view;
    }

    private void initData() {
        // onResultOk runs when the reply arrives, after the checks below have already set the
        // tiles from the stored flags.
        new InitApi().getSwitch(getActivity(), 0, new CallBack<SwitchBean>(getActivity()) {
            @Override
            public void onResultOk(SwitchBean result) {
                super.onResultOk(result);
                // Clearing first keeps entries from an earlier reply out of the list.
                switchBeans.clear();
                if(result.getCon() != null) {
                    switchBeans.addAll(result.getCon()) ;
                    // Each entry is matched by type: "1" is the game switch and "2" is the shop
                    // switch. Either one counts as open only when its status is "1", and other
                    // types are skipped. Example: {type "2", status "1", playUrl u, title t} sets
                    // isOpenSC, url = u and name = t. If several open shop entries arrive, the
                    // last one wins.
                    for(int i = 0 ; i < result.getCon().size() ; i++) {
                        if(switchBeans.get(i).getType().equals("1")) {  // 游戏
                            if (switchBeans.get(i).getStatus().equals("1") ) {
                                isOpenYX = true;
                            }
                        }else if(switchBeans.get(i).getType().equals("2")) {  // 商城
                            if(switchBeans.get(i).getStatus().equals("1")) {
                                isOpenSC = true;
                                url = switchBeans.get(i).getPlayUrl() ;
                                name = switchBeans.get(i).getTitle() ;
                                // TextUtils.isEmpty covers both null and "", so either value
                                // leaves the previous APP_YOUZAN_UA in place.
                                if(!TextUtils.isEmpty(switchBeans.get(i).getUserName()))
                                APP_YOUZAN_UA = switchBeans.get(i).getUserName() ;
                            }
                        }
                    }
                }
                // Also runs when getCon() is null, so the tiles still follow whatever the flags
                // held before this reply.
                yz_image.setVisibility(isOpenSC ? View.VISIBLE : View.GONE);
                yt_image.setVisibility(isOpenYX ? View.VISIBLE : View.GONE);
            }
        });
        // These checks show the tiles from the flags already known; onResultOk updates the tiles
        // again when the reply arrives.
        if (!isOpenSC) {
            yz_image.setVisibility(View.GONE);
        } else {
            yz_image.setVisibility(View.VISIBLE);
        }

        if (!isOpenYX) {
            yt_image.setVisibility(View.GONE);
        } else {
            yt_image.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        yz_image = (RelativeLayout) view.findViewById(R.id.yz_image);// 商城
        yz_image.setOnClickListener(this);
        yt_image = (RelativeLayout) view.findViewById(R.id.yt_image);// 游戏
        yt_image.setOnClickListener(this);
        RelativeLayout yym_image = (RelativeLayout) view
                .findViewById(R.id.yym_image);
        yym_image.setOnClickListener(this);
        RelativeLayout zgz_image = (RelativeLayout) view
                .findViewById(R.id.zgz_image);
        zgz_image.setOnClickListener(this);
        RelativeLayout tes_image = (RelativeLayout) view
                .findViewById(R.id.tes_image);
        tes_image.setOnClickListener(this);
        RelativeLayout esc_image = (RelativeLayout) view
                .findViewById(R.id.esc_image);
        esc_image.setOnClickListener(this);
        RelativeLayout zfz_image = (RelativeLayout) view
                .findViewById(R.id.zfz_image);
        zfz_image.setOnClickListener(this);
        RelativeLayout zbj_image = (RelativeLayout) view
                .findViewById(R.id.zbj_image);
        zbj_image.setOnClickListener(this);
        RelativeLayout bj_image = (RelativeLayout) view
                .findViewById(R.id.bj_image);
        bj_image.setOnClickListener(this);
        RelativeLayout mfz_image = (RelativeLayout) view
                .findViewById(R.id.mfz_image);
        mfz_image.setOnClickListener(this);
        RelativeLayout bdf_image = (RelativeLayout) view
                .findViewById(R.id.bdf_image);
        bdf_image.setOnClickListener(this);
        LinearLayout pp_image = (LinearLayout) view
                .findViewById(R.id.pp_image);
        pp_image.setOnClickListener(this);
        LinearLayout yx_image = (LinearLayout) view
                .findViewById(R.id.yx_image);
        yx_image.setOnClickListener(this);
        LinearLayout zc_image = (LinearLayout) view
                .findViewById(R.id.zc_image);
        zc_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped tile. Each id listed here got this fragment as its
        // listener in initView.
        switch (v.getId()) {
            case R.id.pp_image:
                Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.yz_image:// 有赞
                // Uses the title and URL last set by an open shop switch, or the field defaults if
                // no such switch has arrived.
                JumpUtil.jumpYouZan(getActivity(),name,url);
                break;
            case R.id.yt_image:// 游戏
                Intent intent = new Intent();
                intent.setClass(getActivity(), GameListActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.yx_image:
                Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.zc_image:
                Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.yym_image:// 演艺门票
                // Each of the remaining web tiles passes a fixed title and URL, in that order.
                openUrlMobileTrace("演艺门票", "http://m.damai.cn/damaiapi/gotodamai.aspx?_action=GoURL&type=h5&uid=concert1&api_key=YOUR_DAMAI_API_KEY&sorce=1&gourl=http://m.damai.cn/");
                break;
            case R.id.zgz_image:// 找工作
                openUrlMobileTrace("找工作", "http://jump.luna.58.com/i/271c");
                break;
            case R.id.tes_image:// 淘二手
                openUrlMobileTrace("淘二手", "http://jump.luna.58.com/i/271g");
                break;
            case R.id.esc_image:// 二手车
                openUrlMobileTrace("二手车", "http://jump.luna.58.com/i/271f");
                break;
            case R.id.zfz_image:// 找房子
                openUrlMobileTrace("找房子", "http://jump.luna.58.com/i/271b");
                break;
            case R.id.zbj_image:// 找搬家
                openUrlMobileTrace("找搬家", "http://jump.luna.58.com/i/271m");
                break;
            case R.id.bj_image:// 保洁
                openUrlMobileTrace("保洁", "http://jump.luna.58.com/i/271n");
                break;
            case R.id.mfz_image:// 买房子
                openUrlMobileTrace("买房子", "http://jump.luna.58.com/i/271k");
                break;
            case R.id.bdf_image:// 本地服务
                openUrlMobileTrace("本地服务", "http://jump.luna.58.com/i/271e");
                break;
            default:
                break;
        }

    }

    /**
     * Passes the title and URL straight on to OpenUrl with nothing added.
     */
    private void openUrlMobileTrace(String title, String url) {
        OpenUrl(title, url);
    }

    private void OpenUrl(String name, String url) {
        // The page URL and title travel as the extras "htmlurl" and "htmltitle", and "type" is
        // always "4" for pages opened from this tab.
        Intent intent = new Intent(getActivity(), MusicHtmlActivity.class);
        intent.putExtra("htmlurl", url);
        intent.putExtra("htmltitle", name);
        intent.putExtra("type", "4");
        startActivity(intent);
    }

}
