/*
 * Shows an album's description and provider name in the details tab of the album page. The data
 * may arrive through initData before or after onCreateView, and both call show, which fills the
 * views only once both the views and the data exist.
 */
package com.dravovel.xlyt.module.single.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;

/**
 * The "details" tab of the album page: the album's introduction and its provider.
 */
public class AlbumDetailFragment extends AppFragment {

    private AlbumInfoBean albumInfo;
    private TextView describeTxt, providerTxt;

    public static AlbumDetailFragment newInstance() {
        return new AlbumDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_detail, container, false);
        describeTxt = (TextView) view.findViewById(R.id.album_describe_txt);
        providerTxt = (TextView) view.findViewById(R.id.album_provider_txt);
        show();
        return view;
    }

    public void initData(AlbumInfoBean albumInfo) {
        this.albumInfo = albumInfo;
        show();
    }

    private void show() {
        // Before onCreateView the text views are null, and before initData there is no album, so
        // the first of the two calls returns and the later one fills the views.
        if (describeTxt == null || albumInfo == null) {
            return;
        }
        describeTxt.setText(TextUtils.isEmpty(albumInfo.getDescriptions()) ? "暂无简介" : albumInfo.getDescriptions());
        // An empty provider name hides the line instead of showing the bare prefix.
        if (TextUtils.isEmpty(albumInfo.getProviderName())) {
            providerTxt.setVisibility(View.GONE);
        } else {
            providerTxt.setVisibility(View.VISIBLE);
            providerTxt.setText("来源：" + albumInfo.getProviderName());
        }
    }
}
