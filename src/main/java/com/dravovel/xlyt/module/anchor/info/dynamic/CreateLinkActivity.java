/*
 * Provides the screen for publishing a link post made of body text, a link title, a link address
 * and exactly one image. Images picked from the gallery or camera go into curImages, and
 * reDrawImage switches between the add button and the preview. On publish, the fields are
 * validated and a background thread compresses the image into a temporary folder. It then messages
 * the handler, which uploads the files and sends the returned image list with the text fields to
 * createDynamic. Every way of leaving the screen goes through finish, which deletes the temporary
 * folder.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * 发布链接
 */
public class CreateLinkActivity extends AppActivity implements View.OnClickListener {
    /**
     * Caps the number of images at one; the gallery request size and reDrawImage both rely on
     * this.
     */
    private static final int MAX_NUM = 1;
    /**
     * Folder for compressed JPEGs; finish builds the same path again to delete it.
     */
    private final String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp";
    private EditText etLinkContent,etLinkTitle,etLinkURL;
    private TextView tvContentRemains,tvTitleRemains;
    private RelativeLayout rlLinkLayout;
    private ImageView linkImage,linkDelete,linkAddImage;
    private List<AlbumFile> curImages = new ArrayList<>();
    /**
     * Filled by the compression thread and read by uploadImages once the handler message arrives.
     */
    private List<YFile> fileList = new ArrayList<>();
    private String anchorId;
    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity, and
     * uploadImages runs there rather than on the compression thread.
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
        setContentView(R.layout.activity_create_link);
    }

    @Override
    protected void InitView() {
        // Author id passed by the caller and sent with the post.
        anchorId = getIntent().getStringExtra("anchorId");
        initHeader("创建链接");
        rightTxt.setText("完成");
        rightTxt.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.GONE);
        etLinkContent = (EditText) findViewById(R.id.et_link_content);
        etLinkTitle = (EditText) findViewById(R.id.et_link_title);
        etLinkURL = (EditText) findViewById(R.id.et_link);
        tvContentRemains = (TextView) findViewById(R.id.tv_content_remains);
        tvTitleRemains = (TextView) findViewById(R.id.tv_title_remains);
        rlLinkLayout = (RelativeLayout) findViewById(R.id.rl_link_layout);
        linkImage = (ImageView) findViewById(R.id.link_image);
        linkDelete = (ImageView) findViewById(R.id.link_delete);
        linkAddImage = (ImageView) findViewById(R.id.link_add_image);
        // The header back button and the hardware back key both go through the exit check instead
        // of finishing directly.
        backImg.setOnClickListener(this);
        rightTxt.setOnClickListener(this);
        linkAddImage.setOnClickListener(this);
        linkDelete.setOnClickListener(this);
        // Links each input to a remaining-count label, using 500 for the body and 45 for the
        // title.
        StringUtils.showRemainsLength(etLinkContent,tvContentRemains,500,0);
        Util.handleScroll(etLinkContent);
        StringUtils.showRemainsLength(etLinkTitle,tvTitleRemains,45,0);
        Util.handleScroll(etLinkTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                showExitDialog();
                break;
            case R.id.link_add_image:

                DialogShow.showSelectPhotoDialog(CreateLinkActivity.this, new DialogShow.ISelectPhotoCallback() {
                    @Override
                    public void clickGallery() {
                        // Requests only the free slots, for example 1 - 0 = 1 when nothing is
                        // picked yet.
                        ImageSelectUtil.openGallery(CreateLinkActivity.this, MAX_NUM - curImages.size(), new ImageSelectCallBack() {
                            @Override
                            public void onResultOK(ArrayList<AlbumFile> result) {
                                curImages.addAll(result);
                                reDrawImage();
                            }
                        });
                    }

                    @Override
                    public void clickCamera() {
                        // A camera shot is appended without checking the count.
                        ImageSelectUtil.openCamera(CreateLinkActivity.this, new CameraCallBack() {
                            @Override
                            public void onCameraOK(String path) {
                                AlbumFile temp = new AlbumFile();
                                temp.setPath(path);
                                curImages.add(temp);
                                reDrawImage();
                            }
                        });
                    }
                });


                break;
            case R.id.link_delete:
                // Drops the single picked image so the add button shows again.
                curImages.remove(0);
                reDrawImage();
                break;
            case R.id.right_txt:
                publishLink();
                break;
            default:
                break;
        }
    }
    /**
     * Handles only sizes 0 and 1; any larger size leaves the views as they were.
     */
    public void reDrawImage() {
        if (curImages.size() == 0) {
            linkAddImage.setVisibility(View.VISIBLE);
            // INVISIBLE hides the preview but keeps its space in the layout.
            rlLinkLayout.setVisibility(View.INVISIBLE);
        } else if (curImages.size() == 1) {
            // Decodes the full-size file from the picked path.
            Bitmap curImage = BitmapFactory.decodeFile(curImages.get(0).getPath());
            linkImage.setImageBitmap(curImage);
            linkAddImage.setVisibility(View.INVISIBLE);
            rlLinkLayout.setVisibility(View.VISIBLE);
        }
    }
    private void showExitDialog() {
        // Leaves at once only when all three fields are untrimmed-empty and no image is picked;
        // any input at all triggers the confirm dialog.
        if (TextUtils.isEmpty(etLinkContent.getText().toString()) && TextUtils.isEmpty(etLinkTitle.getText().toString())
                && TextUtils.isEmpty(etLinkURL.getText().toString()) && curImages.size() == 0) {
            finish();
        } else {
            DialogShow.dialogShow(this, getString(R.string.confirm_exit_edit), null, getString(R.string.confirm_exit_edit_btn)
                    , getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            // Goes through the overridden finish, so temporary files are removed
                            // here too.
                            CreateLinkActivity.this.finish();
                        }

                        // Cancel keeps the user on the screen with their input intact.
                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }
    /**
     * Checks body, title, address and image in that order, with trimmed text, and stops at the
     * first failure with a toast.
     */
    public void publishLink() {
        if (TextUtils.isEmpty(etLinkContent.getText().toString().trim())) {
            YToast.shortToast(this, "输入文字内容不能为空");
        } else if (TextUtils.isEmpty(etLinkTitle.getText().toString().trim())) {
            YToast.shortToast(this, "输入链接标题不能为空");
        } else if (TextUtils.isEmpty(etLinkURL.getText().toString().trim())) {
            YToast.shortToast(this, "输入链接地址不能为空");
        }else if(curImages.size() == 0){
            YToast.shortToast(this, "图片不能为空");
        } else {
            // The wait dialog stays up through compression and upload and is dismissed only in the
            // upload and post callbacks.
            DialogUtils.showWaitDialog(this, "加载中...");
            //先压缩图片，后上传图片，再上传文字
            compressImages();
        }
    }
    private void compressImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared first so a retry does not send files from an earlier attempt.
                fileList.clear();
                for (int i = 0; i < curImages.size(); i++) {
                    Bitmap bm = BitmapUtil.compressBitmap(curImages.get(i).getPath());
                    // Names files by index, so the single image becomes 0_temp.jpg and overwrites
                    // any previous copy.
                    File file = BitmapUtil.saveBitmap2File(bm, filePath, i + "_temp.jpg");
                    // A failed save is skipped, so fileList can end up shorter than curImages.
                    if (file != null) {
                        // Each file goes under the form field name imageSrc.
                        YFile yFile = new YFile("imageSrc", file.getName(), file);
                        fileList.add(yFile);
                    }
                }
                // Hands control back to the handler's thread to start the upload.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }
    private void uploadImages() {
        new MediaUploadApi().multiMediaUpload(this, fileList, new CallBack<MediaUploadBean>(this) {
            @Override
            public void onResultOk(MediaUploadBean result) {
                super.onResultOk(result);
                // The server's image list string becomes the image argument of the post.
                uploadText(result.getImgList());
            }

            @Override
            public void onNull() {
                super.onNull();
                YToast.shortToast(CreateLinkActivity.this, "发布失败，请重试!");
                DialogUtils.dismissDialog();
            }
        });
    }
    private void uploadText(String image) {
        // Sends the untrimmed field text, even though validation trimmed it.
        new DynamicApi().createDynamic(this, anchorId, etLinkContent.getText().toString(), image, "",
                etLinkURL.getText().toString(), etLinkTitle.getText().toString(), "1", new CallBack<BaseBean>(this) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        Toast.makeText(CreateLinkActivity.this, "动态发布成功！", Toast.LENGTH_SHORT).show();
                        DialogUtils.dismissDialog();
                        // Finishes before posting the event, and finish deletes the temporary
                        // folder.
                        CreateLinkActivity.this.finish();
                        DynamicRefreshEvent event = new DynamicRefreshEvent();
                        event.setRefresh(true);
                        // Lets any EventBus subscriber know the post list should reload.
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        Toast.makeText(CreateLinkActivity.this, "动态发布失败！", Toast.LENGTH_SHORT).show();
                        DialogUtils.dismissDialog();
                    }
                });
    }
    @Override
    public void finish() {
        // super.finish runs first; the cleanup below runs on every exit path, including success
        // and the confirm dialog.
        super.finish();
        //关闭页面 删除临时文件
        File dirFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp");
        Util.deleteDir(dirFile);
        InputMethodUtils.hide(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key's down action; every other key falls through to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
