/*
 * Shows a video's title, description and picture, taken from the arguments that getInstance
 * stores; refreshData redraws the same views with new values.
 */
package com.dravovel.xlyt.module.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;

public class VideoInfoFragment extends AppFragment {

    @Bind(R.id.pic_img)
    ImageView picImg;
    @Bind(R.id.placeholder_img)
    ImageView placeholderImg;
    @Bind(R.id.bg_img)
    ImageView bgImg;
    @Bind(R.id.title_txt)
    TextView titleTxt;
    @Bind(R.id.detail_txt)
    TextView detailTxt;
    private View view;
    private String picUrl;


    /**
     * The keys written here are the ones initView reads back, so a fragment created another way
     * has no arguments for initView to read.
     */
    public static final VideoInfoFragment getInstance(String title, String content, String picUrl) {
        VideoInfoFragment f = new VideoInfoFragment();
        Bundle args = new Bundle(2);
        args.putString("title", title);
        args.putString("content", content);
        args.putString("picUrl", picUrl);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_fragment_introduce, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        picUrl = getArguments().getString("picUrl");
        titleTxt.setText(title);
        detailTxt.setText(content);
        // The picture is sized to screen width by 200 and centre-cropped, with the default play
        // image shown until it loads.
        YPic.with(getActivity()).into(picImg).resize(YPic.screenWidth, 200).scaleType(YPic.Scale.CENTER_CROP).placeHolder(R.drawable.default_play).load(picUrl);
    }

    /**
     * Updates only the views, not the arguments or picUrl, so a recreated view shows the original
     * values; call it only while the view is bound.
     */
    public void refreshData(String title, String content, String picUrl) {
        titleTxt.setText(title);
        detailTxt.setText(content);
        YPic.with(getActivity()).into(picImg).resize(YPic.screenWidth, 200).scaleType(YPic.Scale.CENTER_CROP).placeHolder(R.drawable.default_play).load(picUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which refreshData depends on.
        ButterKnife.unbind(this);
    }
}
