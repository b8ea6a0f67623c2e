/*
 * Shows a list of image addresses full screen in a ViewPager, starting at the page the intent asks
 * for, with an "n/total" label kept current by a page listener. The layout is built in code: a
 * black FrameLayout holding the pager, the label at the top and a 保存 button at the bottom right.
 * Saving downloads the current page's image on a new thread through ImageDownLoadService, copies
 * the file into the public Pictures/xlyt folder and reports the outcome with a toast on the UI
 * thread.
 */
package com.dravovel.xlyt.components.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.preview.download.ImageDownLoadCallBack;
import com.dravovel.xlyt.components.preview.download.ImageDownLoadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 大图预览：左右滑动查看，点击图片关闭，"保存"把当前图片存到相册目录
 */
public class PreviewImageActivity extends AppActivity {
    /**
     * Intent extra keys; they are package-private, so only this package builds the intent.
     */
    static final String EXTRA_URLS = "urls";
    static final String EXTRA_POSITION = "position";

    private ArrayList<String> urls;
    private ViewPager viewPager;
    private TextView indexTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list, so the adapter and the label never read null.
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indexTxt = createText();
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        root.addView(indexTxt, indexParams);

        TextView saveTxt = createText();
        saveTxt.setText("保存");
        saveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the page being shown, looked up by the pager's current index.
                saveImage(urls.get(viewPager.getCurrentItem()));
            }
        });
        FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        root.addView(saveTxt, saveParams);
        setContentView(root);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range position is ignored and the pager stays on page 0.
        if (position >= 0 && position < urls.size()) {
            viewPager.setCurrentItem(position);
        }
        // Called directly so the label is set even when the start page is 0 and no page change
        // happens.
        showIndex(viewPager.getCurrentItem());
    }

    private TextView createText() {
        TextView textView = new TextView(this);
        // 16dp in pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return textView;
    }

    private void showIndex(int position) {
        // One-based label: position 0 of 5 images shows "1/5".
        indexTxt.setText((position + 1) + "/" + urls.size());
    }

    /**
     * 下载图片并复制到相册目录
     */
    private void saveImage(final String url) {
        // ImageDownLoadService is run as the Runnable of a new thread. Its callbacks are handled
        // as if they may arrive off the UI thread, so both toasts go through runOnUiThread.
        new Thread(new ImageDownLoadService(this, url, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                // The copy runs in the callback, on the calling thread, before the toast is
                // posted.
                final boolean saved = copyToPictures(file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YToast.shortToast(PreviewImageActivity.this, saved ? "图片已保存到相册" : "保存失败");
                    }
                });
            }

            @Override
            public void onDownLoadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YToast.shortToast(PreviewImageActivity.this, "保存失败");
                    }
                });
            }
        })).start();
    }

    private boolean copyToPictures(File file) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xlyt");
        // Returns false when the Pictures/xlyt folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Named by the current time in milliseconds, always with .jpg, whatever format was
        // downloaded.
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // True only after the whole file has been copied; any read or write error returns
            // false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes both streams; a failure while closing is ignored and does not change the
            // result.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * One ImageView per address; an inner class, so it always reads the activity's current urls.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PreviewImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image closes the preview.
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // default_play is shown until the image at this page's address loads.
            YPic.with(PreviewImageActivity.this).into(imageView).placeHolder(R.drawable.default_play).load(urls.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the pager creates a new one when the page comes back.
            container.removeView((View) object);
        }
    }
}
