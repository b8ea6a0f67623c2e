/*
 * Collects a title, optional content and up to MAX_NUM gallery images, then publishes them as a
 * chain of steps. onClick checks the title and locks the publish button. compressImages writes
 * each image to a temp file on a background thread, and the handler brings control back to
 * uploadImages on the main thread. A successful upload passes the returned image list to publish;
 * with no images, onClick calls publish directly with an empty string. Every failure branch
 * dismisses the wait dialog and makes the button clickable again, and success finishes the
 * activity.
 */
package com.dravovel.xlyt.components.brokenews;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.brokenews.BrokeNewsApi;
import com.dravovel.xlyt.Api.upload.MediaUploadApi;
import com.dravovel.xlyt.Api.upload.MediaUploadBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.imageselect.ImageSelectCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectUtil;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我要爆料：标题、内容和最多9张图片。图片先压缩上传，再发布爆料。
 */
public class CreateBrokeNewsActivity extends AppActivity implements View.OnClickListener {
    /**
     * Caps the picked images. The gallery is asked only for the remaining slots, so with 4 already
     * picked it may return at most 5.
     */
    private static final int MAX_NUM = 9;

    private EditText titleEdt;
    private EditText contentEdt;
    private PhotoAdapter photoAdapter;
    /**
     * The picked images in display order, shared with photoAdapter. A tap at index
     * curImages.size(), one past the last image, opens the gallery.
     */
    private List<AlbumFile> curImages = new ArrayList<>();
    /**
     * The folder on external storage that receives the compressed copies that get uploaded.
     */
    private final String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp";
    /**
     * The compressed files, rebuilt on each compression pass and sent together in one upload.
     */
    private List<YFile> fileList = new ArrayList<>();
    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there.
     * The message content is ignored, and any message starts the upload.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            uploadImages();
            return false;
        }
    });

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_create_broke_news);
        titleEdt = (EditText) findViewById(R.id.broke_title_edt);
        contentEdt = (EditText) findViewById(R.id.broke_content_edt);
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        photoAdapter = new PhotoAdapter(this, curImages, MAX_NUM);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == curImages.size()) {
                    // Hides the keyboard before the gallery opens over the form.
                    InputMethodUtils.hide(CreateBrokeNewsActivity.this);
                    ImageSelectUtil.openGallery(CreateBrokeNewsActivity.this, MAX_NUM - curImages.size(), new ImageSelectCallBack() {
                        @Override
                        public void onResultOK(ArrayList<AlbumFile> result) {
                            // New picks are appended after the images already chosen.
                            curImages.addAll(result);
                            photoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void InitView() {
        initHeader("我要爆料");
        rightTxt.setText("发布");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_txt) {
            // Only the title is required. It is trimmed, while the content is sent as typed.
            if (TextUtils.isEmpty(titleEdt.getText().toString().trim())) {
                YToast.shortToast(this, "请输入爆料标题");
                return;
            }
            InputMethodUtils.hide(this);
            // Disabling the button prevents a second publish from starting while this one is still
            // running.
            rightTxt.setClickable(false);
            DialogUtils.showWaitDialog(this, "发布中...", -1L);
            if (curImages.size() == 0) {
                publish("");
            } else {
                compressImages();
            }
        }
    }

    /**
     * 压缩图片后上传
     */
    private void compressImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared first so that a retry after a failed upload does not send the previous
                // pass's files a second time.
                fileList.clear();
                for (int i = 0; i < curImages.size(); i++) {
                    Bitmap bm = BitmapUtil.compressBitmap(curImages.get(i).getPath());
                    // The index in the name gives each image in a pass its own file; the third
                    // image becomes broke_2_temp.jpg.
                    File file = BitmapUtil.saveBitmap2File(bm, filePath, "broke_" + i + "_temp.jpg");
                    // An image that fails to save is left out of the upload rather than stopping
                    // it.
                    if (file != null) {
                        fileList.add(new YFile("imageSrc", file.getName(), file));
                    }
                }
                // Hands control back to the main thread once every image has been processed.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    private void uploadImages() {
        new MediaUploadApi().multiMediaUpload(this, fileList, new CallBack<MediaUploadBean>(this) {
            @Override
            public void onResultOk(MediaUploadBean mediaUploadBean) {
                super.onResultOk(mediaUploadBean);
                // The image list returned by the server becomes the imgList argument of publish.
                publish(mediaUploadBean.getImgList());
            }

            @Override
            public void onResultError(MediaUploadBean mediaUploadBean) {
                super.onResultError(mediaUploadBean);
                DialogUtils.dismissDialog();
                rightTxt.setClickable(true);
                YToast.shortToast(CreateBrokeNewsActivity.this, "发布失败，请重试!");
            }

            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
                rightTxt.setClickable(true);
                YToast.shortToast(CreateBrokeNewsActivity.this, "发布失败，请重试!");
            }

            @Override
            public void onNetError() {
                super.onNetError();
                DialogUtils.dismissDialog();
                rightTxt.setClickable(true);
                YToast.shortToast(CreateBrokeNewsActivity.this, "发布失败，请重试!");
            }
        });
    }

    /**
     * 发布爆料
     *
     * @param imgList 上传后的图片地址
     */
    private void publish(String imgList) {
        // Sends the user id, the untrimmed content, the uploaded images, the trimmed title and the
        // anchor flag.
        new BrokeNewsApi().publishBrokeNews(this, UserInfo.getUser().getId(), contentEdt.getText().toString(),
                imgList, titleEdt.getText().toString().trim(), UserInfo.isAnchorPerson(), new CallBack<BaseBean>(this) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        DialogUtils.dismissDialog();
                        // Shows the server's message, or the default success text when that
                        // message is empty.
                        YToast.shortToast(CreateBrokeNewsActivity.this,
                                TextUtils.isEmpty(result.getDes()) ? "发布成功" : result.getDes());
                        // The button is not re-enabled here because the activity closes.
                        finish();
                    }

                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        DialogUtils.dismissDialog();
                        rightTxt.setClickable(true);
                        YToast.shortToast(CreateBrokeNewsActivity.this, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                        rightTxt.setClickable(true);
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        DialogUtils.dismissDialog();
                        rightTxt.setClickable(true);
                        YToast.shortToast(CreateBrokeNewsActivity.this, "发布失败，请重试!");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the wait dialog so it does not outlive the activity when the activity is
        // closed in the middle of publishing.
        DialogUtils.dismissDialog();
        super.onDestroy();
    }
}
