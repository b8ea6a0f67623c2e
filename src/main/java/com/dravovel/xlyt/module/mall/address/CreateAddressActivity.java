/*
 * Collects a recipient's name, phone, province/city/area and street detail, either blank or
 * prefilled from intent extras when an addressId is passed, and sends it to the mall API to create
 * or update an address. onCreate reads the extras, sets up the inputs and one TextWatcher that
 * keeps the save button's state in step with the four fields, and then loads address.json into
 * three parallel lists for a cascading region picker. Clicks go through OnClickView, where save
 * checks field lengths before calling saveAddress. On success an EventBus event is posted and
 * finish is called, and the overridden finish returns the cached fields to the caller as the
 * result.
 */
package com.dravovel.xlyt.module.mall.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.mall.AddressSaveBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.events.CreateAddressEvent;
import com.dravovel.xlyt.events.SelectAddressEvent;
import com.dravovel.xlyt.model.AddressBean;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.order.CheckOrderActivity;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.JsonReaderUtils;
import com.dravovel.xlyt.view.DialogShow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建新地址或者编辑地址
 */

public class CreateAddressActivity extends AppActivity {

    @Bind(R.id.et_name)
    EditText nameEt;
    @Bind(R.id.et_phone)
    EditText phoneEt;
    @Bind(R.id.ll_address_pick)
    LinearLayout addressPickLl;
    @Bind(R.id.tv_address)
    TextView addressTv;
    @Bind(R.id.et_address_detail)
    EditText detailEt;
    @Bind(R.id.ll_default)
    LinearLayout defaultLl;
    @Bind(R.id.iv_default)
    ImageView defaultIv;
    @Bind(R.id.btn_save)
    Button saveBtn;
    /**
     * name, phone, address and detail cache the view text; the watcher refreshes them on every
     * edit, and saveAddress and finish read these copies rather than the views.
     */
    private String name;
    private String phone;
    private String address;
    private String detail;
    /**
     * Holds "0" or "1". OnClickView toggles it and the string is sent to the API as is.
     */
    private String isDefault = "0";
    private int isFirst = 1;
    /**
     * Set to 1 only when every required field is filled (or on entering edit mode); a save click
     * is ignored while it is 0.
     */
    private int isCanSave = 0;
    /**
     * A non-empty value puts the screen in edit mode; after a successful save it holds the id the
     * server returned.
     */
    private String addressId;
    private TextWatcher textWatcher;
    /**
     * True when the screen was opened to pick an address, which hides delete and makes a save post
     * a SelectAddressEvent instead of a refresh event.
     */
    private boolean selectAddress;
    private String newAddress;
    private OptionsPickerView optionsPickerView;
    /**
     * The three lists share indices: options2Items.get(p) holds province p's cities and
     * options3Items.get(p).get(c) holds city c's areas, which the picker needs to cascade.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Filled from extras in edit mode or from the picker, then sent to the API and joined with no
     * separator for display.
     */
    private String province;
    private String city;
    private String area;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);
        ButterKnife.bind(this);
        // initView runs before initJsonData because initOptionPicker preselects the picker from
        // the province, city and area read there.
        selectAddress = getIntent().getBooleanExtra("selectAddress", false);
        addressId = getIntent().getStringExtra("addressId");
        initView();
        initJsonData();
    }

    private void initView() {
        initHeader("新建地址");
        // Edit mode: the fields are prefilled from extras that the caller must supply alongside
        // addressId.
        if (StringUtils.isNotEmpty(addressId)) {
            titleTxt.setText("编辑地址");
            name = getIntent().getStringExtra("realName");
            phone = getIntent().getStringExtra("phone");
            isDefault = getIntent().getStringExtra("isDefault");
            detail = getIntent().getStringExtra("addressDetail");
            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");
            area = getIntent().getStringExtra("area");
            address = province + city + area;

            // Deleting is not offered while choosing an address for an order.
            if (selectAddress) {
                rightTxt.setVisibility(View.GONE);
            } else {
                rightTxt.setVisibility(View.VISIBLE);
                rightTxt.setText("删除");
            }

            if ("1".equals(isDefault)) {
                defaultIv.setImageResource(R.drawable.icon_selected);
            } else {
                defaultIv.setImageResource(R.drawable.do_not_remind_unchecked);
            }

            nameEt.setText(name);
            phoneEt.setText(phone);
            detailEt.setText(detail);

            addressTv.setText(address);
            addressTv.setTextColor(getResources().getColor(R.color.c_2c2b2b));
            saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
            // Prefilled data is treated as complete, so save is enabled without waiting for a text
            // change.
            isCanSave = 1;
            rightTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the button blocks a second dialog. It is re-enabled on cancel or
                    // when the delete request ends.
                    rightTxt.setEnabled(false);
                    DialogShow.cancelOrderConfirm(CreateAddressActivity.this, "确定删除该地址？", new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            deleteAddress();
                        }

                        @Override
                        public void onCancel() {
                            rightTxt.setEnabled(true);
                        }
                    });
                }
            });
        }

        // Moves each cursor to the end of any prefilled text.
        nameEt.setSelection(nameEt.getText().length());
        phoneEt.setSelection(phoneEt.getText().length());
        detailEt.setSelection(detailEt.getText().length());

        // The caps of 25, 11 and 120 match the upper bounds in the save messages, and OnClickView
        // checks the lower bounds.
        setEditTextInhibitInputSpace(nameEt, 25);
        setEditTextInhibitInputSpace(phoneEt, 11);
        setEditTextInhibitInputSpace(detailEt, 120);

        // The on-screen back arrow goes through the same discard confirmation as the hardware back
        // key.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backConfirm();
            }
        });

        // One watcher serves all four views, so an edit in any of them re-reads all four and
        // re-evaluates whether saving is allowed.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = nameEt.getText().toString();
                phone = phoneEt.getText().toString();
                address = addressTv.getText().toString();
                detail = detailEt.getText().toString();

                // "选择省份城市区县" is the placeholder shown before a region is picked, so it counts as
                // empty here.
                if (StringUtils.isNotEmpty(address) && !"选择省份城市区县".equals(address)) {
                    addressTv.setTextColor(getResources().getColor(R.color.c_2c2b2b));
                }

                // All four fields must be non-empty and the region must not be the placeholder;
                // for example, a blank detail turns the button gray and sets isCanSave to 0.
                if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(phone)
                        && StringUtils.isNotEmpty(address) && !"选择省份城市区县".equals(address) && StringUtils.isNotEmpty(detail)) {
                    saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
                    isCanSave = 1;
                } else {
                    saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_gray));
                    isCanSave = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so the cursor jumps to the end of each field even
                // when text is changed in the middle.
                nameEt.setSelection(nameEt.getText().length());
                phoneEt.setSelection(phoneEt.getText().length());
                detailEt.setSelection(detailEt.getText().length());
            }
        };
        nameEt.addTextChangedListener(textWatcher);
        phoneEt.addTextChangedListener(textWatcher);
        detailEt.addTextChangedListener(textWatcher);
        // Watching the region label lets the picker's setText trigger the same save-state check as
        // typing.
        addressTv.addTextChangedListener(textWatcher);
    }

    private void initJsonData() {
        // Reads the bundled address.json through JsonReaderUtils, and Gson parses it as a list of
        // provinces, each with cities and their area names.
        String JsonData = JsonReaderUtils.getJson(this, "address.json");

        Gson gson = new Gson();
        ArrayList<AddressBean> jsonBean = gson.fromJson(JsonData, new TypeToken<List<AddressBean>>() {
        }.getType());
        options1Items = jsonBean;

        // For each province this builds its city-name list and a matching list of area lists,
        // keeping all three levels index-aligned with options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

            //遍历该省份的所有城市
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该城市所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

        initOptionPicker();
    }

    /**
     * 初始化省市区选择器
     */
    private void initOptionPicker() {
        //三个级别的初始选中位置
        int indexProvince = 0;
        int indexCity = 0;
        int indexArea = 0;
        // The search falls back to index 0 at any level with no match; in create mode province is
        // null, so equals never matches and the picker starts at the first province, city and
        // area.
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).getName().equals(province)) {
                indexProvince = i;

                for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                    if (options1Items.get(i).getCityList().get(j).getName().equals(city)) {
                        indexCity = j;
                        // The loop condition guards against a city whose area list is null.
                        for (int k = 0; options1Items.get(i).getCityList().get(j).getArea() != null && k < options1Items.get(i).getCityList().get(j).getArea().size(); k++) {
                            if (options1Items.get(i).getCityList().get(j).getArea().get(k).equals(area)) {
                                indexArea = k;
                            }
                        }
                    }
                }
            }
        }

        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker's three indices are mapped back through the parallel lists; a city
                // with no areas yields "" from the placeholder entry, so area becomes empty.
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                addressTv.setText(province + city + area);
            }
        }).setTitleText("地址选择")
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.GRAY)
                .setTitleSize(16)
                .build();

        optionsPickerView.setSelectOptions(indexProvince, indexCity, indexArea);
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
    }

    private void saveAddress() {
        // In create mode addressId is null or empty; the other values are the cached fields, not
        // fresh reads of the views.
        new MallApi().saveReceiveAddress(this, addressId, detail, province, city, area, isDefault, phone, name, new AppCallBack<AddressSaveBean>(this, true) {
            @Override
            public void onResultOk(AddressSaveBean result) {
                super.onResultOk(result);
                YToast.shortToast(CreateAddressActivity.this, "" + result.getDes());
                // Storing the returned id lets finish pass it back to the caller.
                addressId = result.getObject();
                if (selectAddress) {
                    // When choosing for an order, ActivityStackManager is asked to pop
                    // MyAddressListActivity before the new address is posted as the selection.
                    ActivityStackManager.getInstance().popSingleActivity(MyAddressListActivity.class);
                    // The posted address includes the street detail, while the address returned by
                    // finish is only the region text.
                    String address = province + city + area + detail;
                    SelectAddressEvent event = new SelectAddressEvent();
                    event.setName(name);
                    event.setPhone(phone);
                    event.setIsDefault(isDefault);
                    event.setAddressId(addressId);
                    event.setAddress(address);
                    EventBus.getDefault().post(event);
                } else {
                    // Outside selection mode an isRefresh of 1 tells subscribers to reload their
                    // address data.
                    CreateAddressEvent event = new CreateAddressEvent();
                    event.setIsRefresh(1);
                    EventBus.getDefault().post(event);
                }
                finish();
            }

            @Override
            public void onResultError(AddressSaveBean result) {
                super.onResultError(result);
                YToast.shortToast(CreateAddressActivity.this, "" + result.getDes());
                // Re-enables the button that OnClickView disabled, so the user can retry; onNull
                // does the same.
                saveBtn.setEnabled(true);
            }

            @Override
            public void onNull() {
                super.onNull();
                saveBtn.setEnabled(true);
            }
        });
    }

    private void deleteAddress() {
        new MallApi().deleteReceiveAddress(this, addressId, new AppCallBack<AppBaseBean>(this, true) {
            @Override
            public void onResultOk(AppBaseBean result) {
                super.onResultOk(result);
                YToast.shortToast(CreateAddressActivity.this, result.getDes() + "");
                rightTxt.setEnabled(true);
                // A successful delete posts the same refresh event as a save outside selection
                // mode.
                CreateAddressEvent event = new CreateAddressEvent();
                event.setIsRefresh(1);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onResultError(AppBaseBean result) {
                super.onResultError(result);
                YToast.shortToast(CreateAddressActivity.this, result.getDes() + "");
                rightTxt.setEnabled(true);
            }

            @Override
            public void onNull() {
                super.onNull();
                // Unlike saveAddress, a null response here also shows a network-error toast.
                YToast.shortToast(CreateAddressActivity.this, "网络异常");
                rightTxt.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.ll_address_pick, R.id.ll_default, R.id.btn_save})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_address_pick:
                //隐藏软键盘
                InputMethodUtils.hide(this);
                // The keyboard is hidden first so it does not cover the picker.
                optionsPickerView.show();
                isFirst = 0;
                break;
            case R.id.ll_default:
                // Toggles between "0" and "1" and swaps the icon to match.
                if (isDefault.equals("0")) {
                    defaultIv.setImageResource(R.drawable.icon_selected);
                    isDefault = "1";
                } else {
                    defaultIv.setImageResource(R.drawable.do_not_remind_unchecked);
                    isDefault = "0";
                }
                break;
            case R.id.btn_save:
                // The checks run in order and only the first failure is shown; for example, name
                // "Li" with phone "1380013" passes the name check and then fails on length 7 < 11.
                if (isCanSave == 1) {
                    if (name.length() < 2) {
                        YToast.shortToast(CreateAddressActivity.this, "收货人姓名长度需要在2-25字符之间");
                    } else if (phone.length() < 11) {
                        YToast.shortToast(CreateAddressActivity.this, "请输入正确的手机号码");
                    } else if (detail.length() < 5) {
                        YToast.shortToast(CreateAddressActivity.this, "详细信息长度需要在5-120字符之间");
                    } else {
                        // The button is disabled before the request to block duplicate saves; it
                        // is re-enabled only on an error or null response, since success closes
                        // the screen.
                        saveBtn.setEnabled(false);
                        saveAddress();
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Every finish, including after delete or discard, sets RESULT_OK with the cached fields,
        // which may be null if nothing was typed.
        Intent intent = new Intent(CreateAddressActivity.this, CheckOrderActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("isDefault", isDefault);
        intent.putExtra("address", address);
        intent.putExtra("addressId", addressId);
        setResult(RESULT_OK, intent);//回调订单页
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // A back key-down goes through backConfirm and is consumed by returning true; other keys
        // keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backConfirm();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void backConfirm() {
        // These locals shadow the fields, so the check reads the views directly and leaves the
        // cached values unchanged.
        String name = nameEt.getText().toString();
        String phone = phoneEt.getText().toString();
        String address = addressTv.getText().toString();
        String detail = detailEt.getText().toString();
        // The screen closes without asking only when every field is blank and the region shows the
        // placeholder; in edit mode the fields are prefilled, so the dialog always appears.
        if ("".equals(name) && "".equals(phone) && "选择省份城市区县".equals(address) && "".equals(detail)) {
            finish();
        } else {
            DialogShow.cancelOrderConfirm(this, "确定放弃编辑内容？", new DialogShow.ICallBack() {
                @Override
                public void onOkClick() {
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * The filter drops an insertion only when the whole inserted text is exactly one space or one
     * newline; pasted text that contains spaces still gets through, and returning null keeps the
     * input unchanged.
     */
    public static void setEditTextInhibitInputSpace(EditText editText, int length) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".equals(source) || "\n".equals(source)) {
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces any filters already on the field, so the length cap has to be added
        // here alongside the space filter.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(length)});
    }
}
