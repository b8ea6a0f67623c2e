/*
 * Lets an anchor write a text dynamic with up to nine pictures and publish it. Pictures picked
 * from the gallery or the camera go into curImages and are redrawn as thumbnails. publish then
 * compresses them on a background thread into a temp folder, and the handler carries control back
 * to the main thread to upload them; the uploaded image list goes to uploadText, which creates the
 * dynamic. The Back key and the header's back image both go through showExitDialog, and finish
 * deletes the temp folder whatever the outcome.
 */
package com.dravovel.xlyt.module.anchor.info.dynamic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.dynamic.DynamicApi;
import com.dravovel.xlyt.Api.upload.MediaUploadApi;
import com.dravovel.xlyt.Api.upload.MediaUploadBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.imageselect.CameraCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectUtil;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.DialogShow;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 发布图文动态
 */
public class CreateImageTextActivity extends AppActivity implements View.OnClickListener {
    /**
     * 最多可选的图片数
     */
    private static final int MAX_NUM = 9;
    /**
     * Temp folder for compressed uploads, holding files named 0_temp.jpg, 1_temp.jpg and so on;
     * finish deletes it.
     */
    private final String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp";
    private EditText etContent;
    private TextView tvContentRemains;
    private LinearLayout llImages;
    private ImageView ivAddImage;
    /**
     * Pictures chosen so far, in display order; the count never passes MAX_NUM, because the
     * gallery is limited to the free slots and the add button hides at nine.
     */
    private List<AlbumFile> curImages = new ArrayList<>();
    /**
     * Files to upload, rebuilt from curImages by compressImages on each publish.
     */
    private List<YFile> fileList = new ArrayList<>();
    private String anchorId;
    /**
     * Created together with the activity on the main thread, so handleMessage runs there;
     * compressImages posts to it once every file is written, and that starts the upload.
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
        setContentView(R.layout.activity_create_image_text);
    }

    @Override
    protected void InitView() {
        anchorId = getIntent().getStringExtra("anchorId");
        initHeader("创建图文");
        // The header's right text serves as the publish button.
        rightTxt.setText("完成");
        rightTxt.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.GONE);
        etContent = (EditText) findViewById(R.id.et_content);
        tvContentRemains = (TextView) findViewById(R.id.tv_content_remains);
        llImages = (LinearLayout) findViewById(R.id.ll_images);
        ivAddImage = (ImageView) findViewById(R.id.iv_add_image);
        backImg.setOnClickListener(this);
        rightTxt.setOnClickListener(this);
        ivAddImage.setOnClickListener(this);
        // Hooks the remaining-length counter to the content field, passing 500 as the length.
        StringUtils.showRemainsLength(etContent, tvContentRemains, 500, 0);
        Util.handleScroll(etContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                showExitDialog();
                break;
            case R.id.iv_add_image:
                DialogShow.showSelectPhotoDialog(CreateImageTextActivity.this, new DialogShow.ISelectPhotoCallback() {
                    @Override
                    public void clickGallery() {
                        // Asks for at most the free slots: with 6 pictures already chosen, the
                        // gallery allows 3.
                        ImageSelectUtil.openGallery(CreateImageTextActivity.this, MAX_NUM - curImages.size(), new ImageSelectCallBack() {
                            @Override
                            public void onResultOK(ArrayList<AlbumFile> result) {
                                curImages.addAll(result);
                                reDrawImages();
                            }
                        });
                    }

                    @Override
                    public void clickCamera() {
                        // The camera returns one path, which is wrapped in an AlbumFile so that
                        // both sources share curImages.
                        ImageSelectUtil.openCamera(CreateImageTextActivity.this, new CameraCallBack() {
                            @Override
                            public void onCameraOK(String path) {
                                AlbumFile temp = new AlbumFile();
                                temp.setPath(path);
                                curImages.add(temp);
                                reDrawImages();
                            }
                        });
                    }
                });
                break;
            case R.id.right_txt:
                publish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示已选图片；点击一张图片将其移除，满 MAX_NUM 张时隐藏添加按钮
     */
    private void reDrawImages() {
        // Rebuilding every thumbnail keeps each click index equal to the picture's current
        // position after a removal.
        llImages.removeAllViews();
        // Thumbnails are 70dp with 4dp margins, converted to pixels for this screen.
        int size = Util.dip2px(this, 70);
        int margin = Util.dip2px(this, 4);
        for (int i = 0; i < curImages.size(); i++) {
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(decodeThumbnail(curImages.get(i).getPath(), size));
            // A final copy of i for the listener; it stays valid only until the next redraw, which
            // reassigns every listener.
            final int index = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curImages.remove(index);
                    reDrawImages();
                }
            });
            llImages.addView(image);
        }
        // Hidden at nine pictures, which is also what keeps the camera from adding a tenth.
        ivAddImage.setVisibility(curImages.size() < MAX_NUM ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads only the image size first, then decodes with the largest power-of-two sample that
     * keeps both sides at least reqSize. Example: a 1000x800 image with reqSize 210 tries sample 2
     * (500x400, kept) and then 4 (250x200, height too small), so it decodes at sample 2, about
     * 500x400.
     */
    private static Bitmap decodeThumbnail(String path, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqSize && options.outHeight / (sample * 2) >= reqSize) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void showExitDialog() {
        // With nothing typed and no pictures the screen closes without asking; whitespace-only
        // text still counts as typed here, because this check does not trim.
        if (TextUtils.isEmpty(etContent.getText().toString()) && curImages.size() == 0) {
            finish();
        } else {
            DialogShow.dialogShow(this, getString(R.string.confirm_exit_edit), null, getString(R.string.confirm_exit_edit_btn)
                    , getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            CreateImageTextActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * 文字内容必填；有图片时先压缩、上传图片，再发布动态
     */
    public void publish() {
        // The text is trimmed only for this check; the untrimmed text is what gets published.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            YToast.shortToast(this, "输入文字内容不能为空");
        } else if (curImages.size() == 0) {
            DialogUtils.showWaitDialog(this, "加载中...");
            // With no pictures the dynamic is created at once, with an empty image string.
            uploadText("");
        } else {
            DialogUtils.showWaitDialog(this, "加载中...");
            compressImages();
        }
    }

    private void compressImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared first so that a retry after a failed upload does not send the same files
                // twice.
                fileList.clear();
                for (int i = 0; i < curImages.size(); i++) {
                    Bitmap bm = BitmapUtil.compressBitmap(curImages.get(i).getPath());
                    File file = BitmapUtil.saveBitmap2File(bm, filePath, i + "_temp.jpg");
                    // A picture whose file could not be saved is left out of the upload instead of
                    // stopping it.
                    if (file != null) {
                        fileList.add(new YFile("imageSrc", file.getName(), file));
                    }
                }
                // Posts to the main-thread handler, which starts uploadImages there.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    private void uploadImages() {
        new MediaUploadApi().multiMediaUpload(this, fileList, new CallBack<MediaUploadBean>(this) {
            @Override
            public void onResultOk(MediaUploadBean result) {
                super.onResultOk(result);
                // The server's image list string goes straight into the new dynamic.
                uploadText(result.getImgList());
            }

            @Override
            public void onResultError(MediaUploadBean result) {
                super.onResultError(result);
                YToast.shortToast(CreateImageTextActivity.this, "发布失败，请重试!");
                // Each failure path dismisses the wait dialog so the user can try again.
                DialogUtils.dismissDialog();
            }

            @Override
            public void onNull() {
                super.onNull();
                YToast.shortToast(CreateImageTextActivity.this, "发布失败，请重试!");
                DialogUtils.dismissDialog();
            }
        });
    }

    private void uploadText(String images) {
        new DynamicApi().createDynamic(this, anchorId, etContent.getText().toString(), images, "",
                "", "", "0", new CallBack<BaseBean>(this) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        // Closes the dialog and the screen, then posts a refresh event with
                        // refresh set to true so that lists of dynamics can reload.
                        YToast.shortToast(CreateImageTextActivity.this, "动态发布成功！");
                        DialogUtils.dismissDialog();
                        CreateImageTextActivity.this.finish();
                        DynamicRefreshEvent event = new DynamicRefreshEvent();
                        event.setRefresh(true);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        // Shows the server's message when the publish is rejected.
                        YToast.shortToast(CreateImageTextActivity.this, result.getDes());
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        YToast.shortToast(CreateImageTextActivity.this, "动态发布失败！");
                        DialogUtils.dismissDialog();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on each finish, whether after publishing or after leaving, so the temp folder is
        // removed both ways.
        Util.deleteDir(new File(filePath));
        // Hides the keyboard that may still be open for the content field.
        InputMethodUtils.hide(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to the same exit check as the header's back image.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
