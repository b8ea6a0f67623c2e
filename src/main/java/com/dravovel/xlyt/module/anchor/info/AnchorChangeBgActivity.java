/*
 * Lets an anchor pick a new cover image, crop it, preview it and upload it, then hands the new
 * image address back to the caller. The gallery or camera button starts an external picker whose
 * result comes back in onActivityResult. That result is sent to a 2:1 crop screen. The cropped
 * file is compressed and previewed. The "完成" button uploads it through changeAnchorBg. The fields
 * tempFile, tempUri and upLoadPath carry state between these separate activity results, so the
 * steps must run in the order pick, crop, then upload.
 */
package com.dravovel.xlyt.module.anchor.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.AnchorListApi;
import com.dravovel.xlyt.Api.anchor.bean.AnchorBgBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.play.reply.MyRectangleView;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.Util;

import java.io.File;

import skin.support.content.res.SkinCompatResources;

/**
 * @Title:主播中心换封面
 */

public class AnchorChangeBgActivity extends AppActivity implements View.OnClickListener {

    /**
     * The two buttons are custom rectangle views, styled in InitView with white text on the skin's
     * primary colour.
     */
    private MyRectangleView vote_gallery, vote_camera;
    /**
     * Taken from the "anchorId" intent extra and sent with the upload to say whose cover changes.
     */
    private String anchorId;
    private ImageView iv_anchor_bg;
    // 拍照
    private static final int PHOTO_REQUEST_CAMERA = 1;
    // 从相册中选择
    private static final int PHOTO_REQUEST_GALLERY = 2;
    // 请求截图
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Set by initFilePath. The crop screen is told to write its output to this URI.
     */
    private Uri tempUri;
    /**
     * Target path for the compressed copy made after cropping.
     */
    private String upLoadPath;
    /**
     * Holds the camera capture first, then the crop output, then the compressed file. The done
     * button uploads it only when it is non-empty.
     */
    private File tempFile;
    private static final String PHOTO_FILE_NAME = "temp_anchor_bg.jpg";
    /**
     * Address returned by the server, passed back to the caller under the "newBgImg" extra.
     */
    private String newBgImg;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_anchor_changebg);
    }

    /***
     * 图片保存地址
     */
    private void initFilePath() {
        // Creates the folder yunting/img on external storage if needed. Each call makes a fresh
        // timestamped crop target, so every crop writes to a new file.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        path += File.separator + "yunting/img";
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The crop file and the upload path each call currentTimeMillis separately, so their
        // numeric prefixes can differ.
        tempFile = new File(path + File.separator + System.currentTimeMillis() + ".jpg");
        upLoadPath = path + File.separator + System.currentTimeMillis() + "_upload.jpg";
        tempUri = Uri.fromFile(tempFile);
    }

    @Override
    protected void InitView() {
        initHeader("更换封面");
        // oldBgUrl is optional. When it is empty, the built-in default background is shown
        // instead.
        anchorId = getIntent().getStringExtra("anchorId");
        String oldBgUrl = getIntent().getStringExtra("oldBgUrl");
        rightTxt.setText("完成");
        rightTxt.setVisibility(View.VISIBLE);
        vote_gallery = (MyRectangleView) findViewById(R.id.vote_gallery);
        vote_camera = (MyRectangleView) findViewById(R.id.vote_camera);
        iv_anchor_bg = (ImageView) findViewById(R.id.iv_anchor_bg);
        rightTxt.setOnClickListener(this);
        vote_gallery.setOnClickListener(this);
        vote_camera.setOnClickListener(this);
        vote_gallery.settextStr("本地上传");
        vote_gallery.settextColor(getResources().getColor(R.color.white));
        vote_gallery.setRectangleColor(SkinCompatResources.getColor(AnchorChangeBgActivity.this, R.color.colorPrimary));
        vote_gallery.setbFill(true);
        vote_camera.settextStr("拍照");
        vote_camera.settextColor(getResources().getColor(R.color.white));
        vote_camera.setRectangleColor(SkinCompatResources.getColor(AnchorChangeBgActivity.this, R.color.colorPrimary));
        vote_camera.setbFill(true);
        if (!TextUtils.isEmpty(oldBgUrl)) {
            // Loads the current cover scaled to screen width by 156 pixels.
            YPic.with(this).into(iv_anchor_bg).
                    resize(YPic.screenWidth, 156).load(oldBgUrl);
        } else {
            iv_anchor_bg.setBackgroundResource(R.drawable.icon_anchor_detail_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vote_camera:
                camera();
                break;
            case R.id.vote_gallery:
                gallery();
                break;
            case R.id.right_txt:
                // If the user cancelled the crop, tempFile still points at the fresh file from
                // initFilePath. That file has length 0, so the screen just closes without
                // uploading.
                if (tempFile != null && tempFile.length() > 0) {
                    upBgImg(tempFile);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @Title:打开图库
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * @Title:打开照相机
     */
    public void camera() {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (Util.existSDCard()) {
            // The capture is written to a fixed file in the storage root only when a card exists.
            // Otherwise no output location is given.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码不等于取消时候
        if (resultCode == Activity.RESULT_OK) {
            // Non-OK results are ignored entirely, so a cancelled picker, camera or crop leaves
            // the state as it was.
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();
                    crop(uri);
                }
            } else if (requestCode == PHOTO_REQUEST_CAMERA) {
                if (Util.existSDCard()) {
                    // Points tempFile at the same fixed file the camera intent wrote to. Crop then
                    // replaces tempFile with its own output target.
                    tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                    crop(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                try {
                    // Compresses the crop output into upLoadPath and makes that the file to
                    // upload. If compression throws, tempFile stays at the uncropped-compressed
                    // crop file.
                    tempFile = BitmapUtil.compressFile(tempFile.getAbsolutePath(), upLoadPath);
                    YPic.with(this).into(iv_anchor_bg).loadFile(tempFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 剪切图片
     */
    private void crop(Uri uri) {
        // Must run before the crop intent is built, because it creates the tempUri the crop writes
        // into.
        initFilePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启裁剪：打开的Intent所显示的View可裁剪
        intent.putExtra("crop", "true");
        // 裁剪宽高的比例
        intent.putExtra("aspectX", 2);
        // A 2:1 ratio with 1000×500 output matches the wide banner shape of the cover view.
        intent.putExtra("aspectY", 1);
        // 裁剪输出大小
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 500);

        // return-data false makes the crop screen write to tempUri instead of returning a bitmap
        // in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        // return-data:若为true则表示返回;若为false则表示不返回,可定向输出到由output制定的Uri；
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * @Title:上传封面图片
     */
    public void upBgImg(File file) {
        DialogUtils.showWaitDialog(this, "正在上传...");
        // The multipart field name is "bgImg" and the file keeps its own name.
        YFile yFile = new YFile("bgImg", file.getName(), file);
        AnchorListApi anchorListApi = new AnchorListApi();
        anchorListApi.changeAnchorBg(this, anchorId, yFile, new CallBack<AnchorBgBean>(this) {
            @Override
            public void onResultOk(AnchorBgBean result) {
                super.onResultOk(result);
                // The result code 999 and the extra are set only when the server returns an
                // address. The toast and finish happen either way.
                if (result.getObject() != null) {
                    newBgImg = result.getObject();
                    Intent intent = new Intent();
                    intent.putExtra("newBgImg", newBgImg);
                    setResult(999, intent);
                }
                YToast.shortToast(AnchorChangeBgActivity.this, "换肤成功");
                DialogUtils.dismissDialog();
                finish();
            }

            @Override
            public void onNull() {
                // On a null response the dialog closes but the screen stays open, so the user can
                // retry.
                super.onNull();
                DialogUtils.dismissDialog();
                YToast.shortToast(AnchorChangeBgActivity.this, "换肤失败");
            }
        });
    }

}
