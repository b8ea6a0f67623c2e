/*
 * Shows an album introduction screen built from intent extras: the logo, the name, the description
 * and a provider label, plus a close control that finishes the activity. The same logo URL is
 * loaded a second time at screen size into a detached ImageView. The decoded bitmap and the root
 * view are then passed to PlayUtil.blur, so the logo also feeds the background of the screen.
 */
package com.dravovel.xlyt.module.single;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.util.PlayUtil;
import com.dravovel.xlyt.view.PlayBtnView;

public class AlbumIntroductionActivity extends AppActivity {

    @Override
    protected void LoadFram() {
        super.LoadFram();
        setContentView(R.layout.album_introduction);

        // Read once here and reused by both image loads below.
        final String logoUrl=getIntent().getStringExtra("logoUrl");
        final View album_introduction = findViewById(R.id.album_introduction);

        ImageView album_introduction_image = (ImageView)findViewById(R.id.album_introduction_image);
        YPic.with(this).into(album_introduction_image).resize(160,160).load(logoUrl);

        TextView album_introduction_name = (TextView) findViewById(R.id.album_introduction_name);
        album_introduction_name.setText(getIntent().getStringExtra("columnName"));

        TextView album_introduction_introduction = (TextView) findViewById(R.id.album_introduction_introduction);
        album_introduction_introduction.setText(getIntent().getStringExtra("descriptions"));

        TextView album_introduction_classify = (TextView) findViewById(R.id.album_introduction_classify);
        // The provider name gets a fixed "分类：" prefix, which reads "Category:" in English.
        album_introduction_classify.setText("分类："+getIntent().getStringExtra("providerName"));

        findViewById(R.id.album_introduction_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This ImageView is created only for this call and is never added to the layout, so the
        // load matters only through the bitmap delivered to the listener.
        YPic.with(this).into(new ImageView(this)).scaleType(YPic.Scale.CENTER_CROP).resize(YPic.screenWidth,YPic.screenHeight)
                .listener(new YPic.listener() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                PlayUtil.blur(AlbumIntroductionActivity.this, bitmap,album_introduction);
                // A measured size of zero means layout has not run yet. In that case the call is
                // repeated once after 800 ms on a Handler bound to the current thread's looper,
                // which gives the view time to be measured.
                if((album_introduction.getMeasuredWidth()!=0)
                &&(album_introduction.getMeasuredHeight()!=0)){
                    PlayUtil.blur(AlbumIntroductionActivity.this, bitmap,album_introduction);
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PlayUtil.blur(AlbumIntroductionActivity.this, bitmap,album_introduction);
                        }
                    },800);
                }
            }
            // Load failures are ignored, so the background stays as the layout defines it.
            @Override
            public void onError() {
            }
        }).load(logoUrl);

        playBtnView = (PlayBtnView)findViewById(R.id.play_btn);
    }
}
