/*
 * Shows app skins in a two-column grid and lets the user download or apply one. The list always
 * starts with a locally made entry. Entries fetched from the appSkin list endpoint are appended
 * after it in mData, and the list is handed to the adapter again. Clicks come back through
 * skinItemClick with a flag from the adapter: 0 downloads the skin file; 1 applies the skin,
 * stores its file name under CUR_SKIN_FLAG and posts a SkinSuccessEvent on the default EventBus.
 */
package com.dravovel.xlyt.module.mine.skins;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.mine.skins.adapter.SkinsCenterAdapter;
import com.dravovel.xlyt.module.mine.skins.event.SkinSuccessEvent;
import com.dravovel.xlyt.module.mine.skins.model.SkinsListBean;
import com.dravovel.xlyt.module.mine.skins.utils.SkinDownloadManager;
import com.dravovel.xlyt.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;

public class SkinsCenterActivity extends AppActivity implements SkinsCenterAdapter.SkinsClickListener {

    @Bind(R.id.skin_rv)
    RecyclerView mSkinRv;
    private SkinsCenterAdapter mAdapter;
    /**
     * Backing list passed to the adapter through setData after each change. Position 0 holds the
     * entry from initDefaultSkin, and fetched skins follow it.
     */
    private ArrayList<SkinsListBean.ConBean> mData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skins_center);
        ButterKnife.bind(this);
        initHeader("个性换肤");
        GridLayoutManager lm = new GridLayoutManager(this, 2);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        mSkinRv.setLayoutManager(lm);
        mAdapter = new SkinsCenterAdapter(this);
        mSkinRv.setAdapter(mAdapter);
        // The local entry is added before the request starts, so it stays first whatever the
        // response holds.
        initDefaultSkin();
        getData4Request();
    }
    private void initDefaultSkin(){
        // Only the skin file name is set, to an empty string; every other field keeps its default.
        SkinsListBean.ConBean defaultSkin = new SkinsListBean.ConBean();
        defaultSkin.setSkinFileName("");
        mData.add(defaultSkin);
        mAdapter.setData(mData);
    }
    private void getData4Request() {
        HashMap<String, String> map = HttpMap.getMap();
        // Sends type 0 along with the common parameters from HttpMap.getMap.
        map.put("type", "0");
        YRequest.getInstance().get(this, HttpClentLinkNet.BaseAddr + "/appSkin/getAppSkinList", SkinsListBean.class, map, new CallBack<SkinsListBean>(SkinsCenterActivity.this) {
            @Override
            public void onResultOk(SkinsListBean result) {
                super.onResultOk(result);
                inflaterView(result.getCon());
            }

            @Override
            public void onNetError() {
                super.onNetError();
                YToast.shortToast(SkinsCenterActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    private void inflaterView(List<SkinsListBean.ConBean> data) {
        // An empty response leaves only the local entry in the list. A non-empty one is appended
        // after it, and the adapter is given the list again.
        if (data.size() > 0) {
            mData.addAll(data);
            mAdapter.setData(mData);
        }
    }


    @Override
    public void skinItemClick(int position, int dataFlag, final SkinsListBean.ConBean data) {
        // dataFlag comes from the adapter; values other than 0 and 1 do nothing.
        switch (dataFlag) {
            case 0:
                //未下载，点击下载皮肤，更新view
                DialogUtils.showWaitDialog(SkinsCenterActivity.this, "正在下载中...");
                SkinDownloadManager.downloadSkin(data.getSkinFileName(), data.getFilePath(), new SkinDownloadManager.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        // Redraws every item once the download finishes.
                        mAdapter.notifyDataSetChanged();
                        DialogUtils.dismissDialog();
                        YToast.shortToast(SkinsCenterActivity.this, "下载成功");
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed() {
                        DialogUtils.dismissDialog();
                        YToast.shortToast(SkinsCenterActivity.this, "下载失败");
                    }
                });
                break;
            case 1:
                //已下载，点击切换皮肤，更新view
                SkinDownloadManager.applySkin(SkinsCenterActivity.this, data.getSkinFileName(), new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        mAdapter.notifyDataSetChanged();
                        // The file name is saved under CUR_SKIN_FLAG only after a successful
                        // apply, so a failed change leaves the stored value as it was.
                        SPUtils.getInstance(SkinsCenterActivity.this).putString("CUR_SKIN_FLAG",data.getSkinFileName());
                        YToast.shortToast(SkinsCenterActivity.this, "主题变更成功");
                        SkinSuccessEvent event = new SkinSuccessEvent();
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // The grid is redrawn on failure as well as on success.
                        mAdapter.notifyDataSetChanged();
                        YToast.shortToast(SkinsCenterActivity.this, "主题变更失败");
                    }


                });
                break;
        }
    }
}
