/*
 * Lets the signed-in user edit profile details (nickname, sex, birthday, address, contact info)
 * and replace the avatar. LoadFram binds the views, builds the address picker from address.json,
 * fills the form from UserInfo.getUser(), and only then builds the date picker from the filled-in
 * birthday text, so that order matters. onClick sets the sex field directly or opens the pickers,
 * and the complete button sends every field through UserApi.updateInfo, copying the values back
 * into the cached user only on success. The avatar path runs selectImg, gallery or camera, crop
 * and onActivityResult, which share tempFile, tempUri and upLoadPath before uploadImg sends the
 * compressed file.
 */
package com.dravovel.xlyt.module.mine.mymsg;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.Api.User.bean.UpdateIconBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AddressBean;
import com.dravovel.xlyt.module.mine.setting.AccountBindActivity;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.JsonReaderUtils;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.PlayBtnView;
import com.dravovel.xlyt.view.SelectImgDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyMsgActivity extends AppActivity implements View.OnClickListener {

    /**
     * Camera output file name in the external storage root; camera() writes it and the camera
     * branch of onActivityResult reads it back under the same name.
     */
    private static final String PHOTO_FILE_NAME = "temp_user_head.jpg";
    /**
     * The three request codes tell onActivityResult which step of the avatar flow is returning:
     * camera capture, gallery pick, or crop.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private RelativeLayout llhead;
    private ImageView myImg, maleImg, femaleImg;
    private TextView myName, msgName, msg_addr, msg_date,bindTxt;
    private Button completeBtn;
    /**
     * Working copies of the profile fields; sex holds "0" for male and "1" for female, and stays
     * as loaded until a sex icon is tapped.
     */
    private String name,nickName, sex, birth, addr, contactInfo;
    private EditText msgName1, msg_contact;

    private OptionsPickerView pvOptions;
    private List<AddressBean> options1Items = new ArrayList<>();
    /**
     * options2Items and options3Items run in parallel to options1Items: index i is a province,
     * options2Items[i][c] is a city name, and options3Items[i][c] is that city's area list.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private TimePickerView pvTime;

    /**
     * Set by initFilePath on every crop. The crop tool writes to tempUri (which points at
     * tempFile), and the crop result is compressed into upLoadPath.
     */
    private Uri tempUri;
    private File tempFile;
    private String upLoadPath;

    @Override
    protected void InitView() {

    }

    /**
     * Builds the screen. initJsonData must run before a click on the address field because it
     * creates pvOptions. initData must fill msg_date before initTimePicker reads that text to
     * preset the picker.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void LoadFram() {
        setContentView(R.layout.mymsg_layout);
        myImg = (ImageView) findViewById(R.id.my_img);
        myName = (TextView) findViewById(R.id.my_name);
        msgName = (TextView) findViewById(R.id.msg_name);
        msgName1 = (EditText) findViewById(R.id.msg_nick_name);
        msg_addr = (TextView) findViewById(R.id.msg_addr);
        msg_date = (TextView) findViewById(R.id.msg_date);
        completeBtn = (Button) findViewById(R.id.complete_btn);
        bindTxt = (TextView) findViewById(R.id.bind_txt);
        maleImg = (ImageView) findViewById(R.id.msg_man);
        femaleImg = (ImageView) findViewById(R.id.msg_woman);
        msg_contact = (EditText) findViewById(R.id.msg_contact);
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        llhead = (RelativeLayout) findViewById(R.id.ll_head);
        initHeader("编辑资料");
        msg_date.setOnClickListener(this);
        msg_addr.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        bindTxt.setOnClickListener(this);
        maleImg.setOnClickListener(this);
        femaleImg.setOnClickListener(this);
        llhead.setOnClickListener(this);
        // Passes a length limit of 32 and the out-of-range message for the nickname field.
        StringUtils.limitEditLength(MyMsgActivity.this, msgName1, 32, getString(R.string.name_length_out_of_range));
        //解析数据
    	initJsonData();
        initData();
        initTimePicker();
    }

    /**
     * 初始化文件路径
     */
    private void initFilePath() {
        // Makes sure the yunting/img folder exists under external storage, then derives fresh
        // names from the current time so one crop does not overwrite the previous crop or upload
        // file.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirStr = root + File.separator + "yunting/img";
        File dir = new File(dirStr);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // tempFile is the crop output; upLoadPath is the separate destination for the compressed
        // copy that gets uploaded.
        tempFile = new File(dirStr + File.separator + System.currentTimeMillis() + ".jpg");
        upLoadPath = dirStr + File.separator + System.currentTimeMillis() + "_user_head.jpg";
        tempUri = Uri.fromFile(tempFile);

    }


    /**
     * Copies the cached user's fields into the working strings and the form views. When no phone
     * is stored on the user, it falls back to the first bound account of type 0.
     */
    private void initData() {
        name = UserInfo.getUser().getName();
        String MobileNum = UserInfo.getUser().getPhone();
        if (MobileNum == null || MobileNum.isEmpty()) {
            MobileNum = getBindPhone();
        }
        nickName = UserInfo.getUser().getNickName();
        sex = UserInfo.getUser().getSex();
        birth = UserInfo.getUser().getBirthday();
        // Drops anything after the first space, so a value such as "1990-05-12 00:00:00" becomes
        // "1990-05-12", the form initTimePicker splits on "-".
        if (StringUtils.isNotEmpty(birth)) {
            if (birth.contains(" ")) {
                birth = birth.substring(0, birth.indexOf(" "));
            }
        }
        addr = UserInfo.getUser().getAddress();
        contactInfo = UserInfo.getUser().getContactInfo();

        // Masks the middle of the phone number. For "13812345678" it keeps "138", drops characters
        // 3 to 6, and shows "138****5678". A number of 7 or fewer characters leaves the label
        // unset.
        if (StringUtils.isNotEmpty(MobileNum)) {
            if (MobileNum.length() > 7) {
                String startStr = MobileNum.substring(0, 3);

                String endStr = MobileNum.substring(7, MobileNum.length());

                msgName.setText(startStr + "****" + endStr);
            }
        }
        if (!StringUtils.isEmpty(nickName)) {
            msgName1.setText(nickName);
        }
        // Only the matching icon is switched to its selected image here; the other keeps whatever
        // the layout gave it. An empty sex resets both icons to unselected.
        if (!StringUtils.isEmpty(sex)) {
            if ("0".equals(sex)) {
                maleImg.setImageResource(R.drawable.man_yes);
            } else if ("1".equals(sex)) {
                femaleImg.setImageResource(R.drawable.woman_yes);
            }
        } else {
            maleImg.setImageResource(R.drawable.man_no);
            femaleImg.setImageResource(R.drawable.woman_no);
        }

        if (addr != null) {
            msg_addr.setText(addr);
        }
        if (birth != null) {
            msg_date.setText(birth);
        }
        if (contactInfo != null) {
            msg_contact.setText(contactInfo);
        }
        // Shows the current avatar as a 48x48 circle, with the default image as a placeholder.
        YPic.with(this).shape(YPic.Shape.CIRCLE).resize(48, 48)
                .placeHolder(R.drawable.default_no)
                .into(myImg).load(UserInfo.getUser().getIcon());
    }

    /**
     * 时间控件
     */
    private void initTimePicker() {
        // Presets the picker only when msg_date holds text, which it expects as year-month-day.
        // For "1990-05-12" this gives year 1990, month 4 (Calendar months start at 0), day 12.
        if (StringUtils.isNotEmpty(msg_date.getText().toString())) {
            Calendar selectedDate = Calendar.getInstance();
            String[] strs = msg_date.getText().toString().split("-");
            int year = Integer.valueOf(strs[0]);
            int month = Integer.valueOf(strs[1]) - 1;
            int day = Integer.valueOf(strs[2]);
            selectedDate.set(year, month, day);
            // On selection, birth and the label both take the year-month-day form of the picked
            // date, so commitData later sends that string.
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    birth = DateUtil.getYMD(date);
                    msg_date.setText(DateUtil.getYMD(date));
                }
            }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                    .setCancelColor(Color.GRAY)
                    .setTitleSize(16)
                    .setDate(selectedDate)
                    .setTitleText("日期选择")
                    .isDialog(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
        } else {
            // Same picker as above but without a preset date, used when the user has no birthday
            // yet.
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    birth = DateUtil.getYMD(date);
                    msg_date.setText(DateUtil.getYMD(date));
                }
            }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                    .setCancelColor(Color.GRAY)
                    .setTitleSize(16)
                    .setTitleText("日期选择")
                    .isDialog(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
        }

        // The picker is built as a dialog. Its container is stretched to full width and pinned to
        // the bottom, and the window slides in with a light 0.1 dim; each step is skipped if the
        // dialog or window is null.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * json解析
     */
    private void initJsonData() {

        // Expects address.json to parse into a list of provinces, each holding a city list with
        // optional area names. A null result would fail at the size() call below.
        String JsonData = JsonReaderUtils.getJson(this, "address.json");
        ArrayList<AddressBean> jsonBean = new Gson().fromJson(JsonData, new TypeToken<List<AddressBean>>() {
        }.getType());

        // PickerView通过AddressBean的getPickerViewText方法获取显示的字符串
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Created here rather than in LoadFram so the picker is built only after all three lists
        // are filled.
        initOptionPicker();
    }

    /**
     * 选择地址
     */
    private void initOptionPicker() {
        // Only the first two levels are handed to the picker. The label becomes the province's
        // picker text followed directly by the city name, with no separator, and options3 is not
        // read.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2);
                msg_addr.setText(tx);
            }
        }).setTitleText("地址选择")
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.GRAY)
                .setTitleSize(16)
                .build();

        pvOptions.setPicker(options1Items, options2Items);
    }

    /**
     * 提交资料
     */
    public void commitData() {
    	// The trimmed nickname must be non-empty or the submit stops with a toast before any
    	// request is sent.
    	nickName=msgName1.getText().toString().trim();
    	if(TextUtils.isEmpty(nickName)){
    		 YToast.shortToast(this,"昵称不能为空");
    		 return;
    	}
        // name is taken from the same nickname field, untrimmed; sex is sent as currently held and
        // may be null if it was never loaded or tapped.
        name = msgName1.getText().toString();
        birth = msg_date.getText().toString();
        addr = msg_addr.getText().toString();
        DialogUtils.showWaitDialog(MyMsgActivity.this, "资料提交中...");
        // Sends the user id, anchorperson id, edited fields, contact text and user type as a
        // string. The wait dialog shown above is dismissed in every callback.
        new UserApi().updateInfo(MyMsgActivity.this, UserInfo.getUser().getId(), UserInfo.getUser().getAnchorpersonId(),nickName, name, sex, birth,
                addr, msg_contact.getText().toString(), String.valueOf(UserInfo.getUser().getType()),
                new CallBack<LoginBean>(MyMsgActivity.this,true) {

                    @Override
                    public void onResultOk(LoginBean result) {
                        super.onResultOk(result);
                        DialogUtils.dismissDialog();
                        // The cached user is updated only after the server accepts the change, so
                        // a failed request leaves the local profile as it was. The contact value
                        // is read from the field again at this point.
                        UserInfo.getUser().setNickName(nickName);
                        UserInfo.getUser().setName(name);
                        UserInfo.getUser().setAddress(addr);
                        UserInfo.getUser().setSex(sex);
                        UserInfo.getUser().setBirthday(birth);
                        UserInfo.getUser().setContactInfo(msg_contact.getText().toString());
                        Toast.makeText(MyMsgActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                        MyMsgActivity.this.finish();
                    }

                    @Override
                    public void onResultError(LoginBean result) {
                        super.onResultError(result);
                        DialogUtils.dismissDialog();
                        // Shows the server's description string from the error result.
                        Toast.makeText(MyMsgActivity.this, result.getDes(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                        Toast.makeText(MyMsgActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each branch handles one of the views registered in LoadFram; a view not listed here does
        // nothing.
        switch (v.getId()) {
            case R.id.complete_btn://更新资料
                commitData();
                break;
            // Tapping a sex icon sets the working value and swaps both images so exactly one shows
            // as selected.
            case R.id.msg_man://点击男
                sex = "0";
                maleImg.setImageResource(R.drawable.man_yes);
                femaleImg.setImageResource(R.drawable.woman_no);
                break;
            case R.id.msg_woman://点击女
                sex = "1";
                maleImg.setImageResource(R.drawable.man_no);
                femaleImg.setImageResource(R.drawable.woman_yes);
                break;
            case R.id.msg_addr://点击地址弹出地址选择
                // pvOptions and pvTime are built during LoadFram, so these calls rely on it having
                // run.
                pvOptions.show();
                break;
            case R.id.msg_date:
                pvTime.show();
                break;
            case R.id.ll_head:
                selectImg();
                break;
            case R.id.bind_txt:
                // Records a tracking event before opening the account binding screen.
                UploadUserAction.appTracker(this,"账号绑定", TrackerPath.PAGE_NAME,"-","-","-","-");
                startActivity(new Intent(this, AccountBindActivity.class));
                break;
        }
    }


    /**
     * 选择上传图片
     */
    public void selectImg() {

        // The dialog's confirm callback opens the gallery and its cancel callback opens the
        // camera; each dismisses the dialog after starting its intent.
        final SelectImgDialog confirmDialog = new SelectImgDialog(this);
        confirmDialog.show();
        confirmDialog.setClicklistener(new SelectImgDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                gallery();
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                camera();
                confirmDialog.dismiss();
            }
        });

    }

    // 从相册中取图片
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the system picker to images; the chosen item's Uri comes back in onActivityResult
        // under PHOTO_REQUEST_GALLERY.
        intent.setType("image/*");
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_GALLERY
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    // 启动手机相机拍摄照片作为头像
    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (Util.existSDCard()) {
            // The output file is set only when Util.existSDCard() is true. The result branch
            // checks the same condition before reading the file back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled pick, capture or crop leaves the
        // avatar and files untouched.
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码不等于取消时候
        if (resultCode == RESULT_OK) {
            // Gallery and camera results both lead into crop(), which starts the PHOTO_REQUEST_CUT
            // step; only that third result compresses and uploads.
            if (requestCode == PHOTO_REQUEST_GALLERY) {// 从相册中取图片
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    crop(uri);
                }
            } else if (requestCode == PHOTO_REQUEST_CAMERA) {// 用户点击了从相机获取
                // 判断SDCrad是否存在
                if (Util.existSDCard()) {
                    // Rebuilds the same file that camera() named. crop() then replaces tempFile
                    // with a new crop destination, so this value lasts only until the crop starts.
                    tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                    crop(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                // 从剪切图片返回的数据
                try {
                    //压缩图片
                    tempFile = BitmapUtil.compressFile(tempFile.getAbsolutePath(), upLoadPath);
                    //显示并上传图片
                    YPic.with(this).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).into(myImg).resize(48, 48).loadFile(tempFile);
                    uploadImg(tempFile);
                } catch (Exception e) {
                    // Any failure while compressing, displaying or starting the upload ends with a
                    // failure toast and no server call for this crop.
                    e.printStackTrace();
                    Toast.makeText(this, "修改失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * 裁剪图片方法实现
     */
    private void crop(Uri uri) {
        // 初始化文件路径
        initFilePath();
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks the crop activity for a 1:1 crop box scaled to 200x200 pixels.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        // With return-data set to false the cropped image is taken from the output file at
        // tempUri, not from the result intent, which is why the crop branch reads tempFile.
        intent.putExtra("output", tempUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Sends the file as a multipart part named "icon" along with the user and anchorperson ids.
     */
    public void uploadImg(File imgFile) {
        DialogUtils.showWaitDialog(this, "正在修改...");
        // 上传修改头像
        YFile yFile = new YFile("icon", imgFile.getName(), imgFile);
        new UserApi().updateIcon(MyMsgActivity.this, UserInfo.getUser().getId(), UserInfo.getUser().getAnchorpersonId(), yFile,
                new CallBack<UpdateIconBean>(MyMsgActivity.this) {

                    @Override
                    public void onResultOk(UpdateIconBean result) {
                        super.onResultOk(result);
                        //修改自己的头像
                        String iconUrl = result.getIcon();
                        UserInfo.getUser().setIcon(iconUrl);
                        YPic.with(MyMsgActivity.this).shape(YPic.Shape.CIRCLE).into(myImg).resize(48, 48).load(iconUrl);
                        Toast.makeText(MyMsgActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onResultError(UpdateIconBean result) {
                        super.onResultError(result);
                        DialogUtils.dismissDialog();
                        Toast.makeText(MyMsgActivity.this, result.getDes(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                        Toast.makeText(MyMsgActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 获取绑定的手机号
     */
    public String getBindPhone() {
        // Scans the bind list in order and returns the account number of the first entry whose
        // type is 0. An empty or null list, or no such entry, gives "".
        if (UserInfo.getUser().getBindList() != null
                && UserInfo.getUser().getBindList().size() != 0) {
            for (int i = 0; i < UserInfo.getUser().getBindList().size(); i++) {
                if (UserInfo.getUser().getBindList().get(i).getType() == 0) {
                    return UserInfo.getUser().getBindList().get(i).getAccountNumber();
                }
            }
            return "";
        } else {
            return "";
        }
    }


}
