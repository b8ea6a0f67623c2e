/*
 * Feedback form with up to 300 characters of text, a contact phone and up to three gallery images.
 * On submit, onClick validates the input and shows a wait dialog. With no images it posts the text
 * straight away via updateContent(""). Otherwise compressImages works on a background thread and
 * sends a Handler message, so uploadImages runs on the main thread and passes the server's image
 * list to updateContent. uploadCon is set in onClick and read in updateContent, and fileList is
 * filled by the compression thread and then read by the upload.
 */
package com.dravovel.xlyt.module.mine.setting.about;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.service.ServiceApi;
import com.dravovel.xlyt.Api.upload.MediaUploadApi;
import com.dravovel.xlyt.Api.upload.MediaUploadBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.brokenews.PhotoAdapter;
import com.dravovel.xlyt.components.imageselect.ImageSelectCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectUtil;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.DialogShow;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**意见反馈
 *
 */
public class FeedBackActivity extends AppActivity implements View.OnClickListener{

    /**
     * Caps both the adapter and each gallery pick. For example, with one image chosen the gallery
     * allows two more.
     */
    private static final int MAX_NUM = 3;//最多选择三个图片

    @Bind(R.id.grid_view)
    AtMostGridView gridView;
    @Bind(R.id.feedbackcontentet1)
    EditText msg;
    @Bind(R.id.tv_remains)
    TextView tvRemains;
    @Bind(R.id.send_message_btn)
    TextView summit;
    @Bind(R.id.phone_edt)
    EditText phoneEdt;
    private PhotoAdapter photoAdapter;
    private List<AlbumFile> curImages = new ArrayList<>();
    /**
     * Compressed copies are written to this external-storage folder and named by their index in
     * curImages.
     */
    private final String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp";
    private List<YFile> fileList = new ArrayList<>();
    /**
     * Created during activity construction, so the callback runs on the main thread when the
     * compression thread posts to it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            uploadImages();
            return false;
        }
    });
    private String uploadCon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);
        initHeader("意见反馈");
        initView();
    }

    private void initView() {
        summit.setOnClickListener(this);
        // Fills the phone field in advance only when the current user has a phone number.
        if (!TextUtils.isEmpty(UserInfo.getUser().getPhone())) {
            phoneEdt.setText(UserInfo.getUser().getPhone());
        }
        // The 300 limit matches the truncation applied in onClick.
        StringUtils.showRemainsLength(msg,tvRemains,300,0);
        photoAdapter = new PhotoAdapter(this,curImages,MAX_NUM);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position one past the last chosen image opens the gallery. Taps on
                // other positions do nothing here.
                if(position == curImages.size()){
                    //打开相册,开始选择图片
                    InputMethodUtils.hide(FeedBackActivity.this);
                    // Requests only the slots that are left, MAX_NUM minus the current count, and
                    // the selection is appended.
                    ImageSelectUtil.openGallery(FeedBackActivity.this,MAX_NUM - curImages.size(),new ImageSelectCallBack() {
                        @Override
                        public void onResultOK(ArrayList<AlbumFile> result) {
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
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.showSoftInput(msg,InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_message_btn:
                // Text longer than 300 characters is cut to its first 300.
                uploadCon = msg.getText().toString();
                if (uploadCon.length() > 300) {
                    uploadCon = uploadCon.substring(0,300);
                }
                // Only emptiness and a length under 11 are checked. Ten characters are rejected,
                // while 12 characters pass.
                if (TextUtils.isEmpty(phoneEdt.getText().toString()) || phoneEdt.getText().toString().length() < 11) {
                    YToast.shortToast(this,"手机号码必须为11位数字");
                    return;
                }
                // Either text or at least one image is enough to send.
                if (StringUtils.isEmpty(uploadCon) && curImages.size() == 0) {
                    YToast.shortToast(this,"请输入内容");
                    return;
                }
                DialogUtils.showWaitDialog(this, "加载中...", -1L);
                //查询有没有图片
                if (curImages.size() == 0) {
                    updateContent("");
                } else {
                    //压缩图片
                    compressImages();
                }
                break;
        }
    }

    public void updateContent(String imgList) {
        // Users who are not logged in submit under Constants.MAC. A logged-in user's id replaces
        // it.
        String userId = Constants.MAC;
        if (Constants.isLogin && Constants.userMode != null) {
            userId = Constants.userMode.getId();
        }
        ServiceApi.getInstance().feedBack(this, uploadCon, userId,imgList ,phoneEdt.getText().toString(), new CallBack<BaseBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
                // The wait dialog from onClick is dismissed on a null response, and the user is
                // told to retry.
                DialogUtils.dismissDialog();
                DialogShow.showMessage(FeedBackActivity.this,"发送失败，请重试");
            }
            @Override
            public void onResultOk(BaseBean baseBean) {
                super.onResultOk(baseBean);
                DialogUtils.dismissDialog();
                DialogShow.showMessage(FeedBackActivity.this,"已收到，感谢您的反馈");
                finish();
            }
        });
    }

    /**
     * 压缩图片
     */
    private void compressImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清除上一次提交留下的文件
                fileList.clear();
                // Rebuilds fileList from scratch, one compressed file for each chosen image, with
                // the index in the file name so files in one submission do not collide.
                for(int i = 0;i < curImages.size();i++){
                    //压缩图片
                    Bitmap bm = BitmapUtil.compressBitmap(curImages.get(i).getPath());
                    //保存到指定位置
                    File file = BitmapUtil.saveBitmap2File(bm,filePath,i + "_temp.jpg");
                    // Images whose file could not be saved are skipped, so fewer files than chosen
                    // may be uploaded.
                    if(file != null){
                        YFile yFile = new YFile("imageSrc",file.getName(),file);
                        fileList.add(yFile);
                    }
                }
                // Returns to the main thread through the handler, which calls uploadImages once
                // all images are processed.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * 上传图片
     */
    private void uploadImages(){
        new MediaUploadApi().multiMediaUpload(this, fileList, new CallBack<MediaUploadBean>(this) {
            @Override
            public void onResultOk(MediaUploadBean mediaUploadBean) {
                super.onResultOk(mediaUploadBean);
                // The server's image list string becomes the imgList argument sent with the
                // feedback.
                updateContent(mediaUploadBean.getImgList());
            }

            @Override
            public void onNull() {
                super.onNull();
                YToast.shortToast(FeedBackActivity.this,"发布失败，请重试!");
                DialogUtils.dismissDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodUtils.hide(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any wait dialog still showing before the activity is torn down.
        DialogUtils.dismissDialog();
        super.onDestroy();
    }
}
