/*
 * Collects an address, a phone number and a name for claiming a prize, then sends them to the
 * service matching the id in the launching intent. A shared TextWatcher on the three fields marks
 * the commit button ready only when none of them is empty, and a click acts only when the button
 * is ready. On success the activity posts an ExchangeEvent through EventBus, with type 1 for a
 * welfare and type 2 for a lottery prize, so the list screen can reload. It then shows a toast and
 * closes. The window is stretched to full width and given a bottom-dialog animation.
 */
package com.dravovel.xlyt.module.mine.interactive;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.welfare.WelfareApi;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragmentActivity;
import com.dravovel.xlyt.constant.UserInfo;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class ExchangeWelfareActivity extends AppFragmentActivity implements View.OnClickListener {

    // The commit button's tag is "1" once all fields are filled in, "0" otherwise
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty means zero characters, so a field holding only spaces counts as filled.
            if (et_address.getText().toString().isEmpty() ||
                    et_phone.getText().toString().isEmpty() ||
                    et_name.getText().toString().isEmpty()) {
                tv_commit.setTag("0");
                // The grey colour marks the not-ready state. The ready colour below comes from the
                // skin library, so it follows the current theme.
                tv_commit.setTextColor(getResources().getColor(R.color.c_cccccc));
                return;
            }

            tv_commit.setTag("1");
            tv_commit.setTextColor(SkinCompatResources.getColor(ExchangeWelfareActivity.this, R.color.colorPrimary));
        }
    };
    private EditText et_address;
    private EditText et_phone;
    private EditText et_name;
    private TextView tv_commit;
    private String lotteryId;
    private String welfareId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_welfare);

        et_address = findViewById(R.id.et_address);
        et_address.addTextChangedListener(textWatcher);
        et_phone = findViewById(R.id.et_phone);
        et_phone.addTextChangedListener(textWatcher);
        et_name = findViewById(R.id.et_name);
        et_name.addTextChangedListener(textWatcher);
        tv_commit = findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        // Starts as not ready because nothing has been typed yet, and the watcher only runs after
        // a change.
        tv_commit.setTag("0");
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.view_top).setOnClickListener(this);
        // AnchorWelfareAdapter puts only "welfareId" and MyLotteryAdapter only "lotteryId", so
        // when launched from either list one of these is null.
        lotteryId = getIntent().getStringExtra("lotteryId");
        welfareId = getIntent().getStringExtra("welfareId");

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // 添加弹出动画
        lp.windowAnimations = R.style.BottomDialogAnimation;
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the cancel button or the area above the form closes the screen without
            // sending anything.
            case R.id.tv_cancel:
            case R.id.view_top:
                finish();
                break;
            case R.id.tv_commit:
                // With a "0" tag the click does nothing. Otherwise each id that is non-empty sends
                // its own request.
                if (tv_commit.getTag().equals("1")) {
                    if (!TextUtils.isEmpty(lotteryId)) {
                        exchangeLottery();
                    }
                    if (!TextUtils.isEmpty(welfareId)) {
                        exchangeWelfare();
                    }
                }
                break;
        }
    }

    /**
     * Sends the current user's id with the name, phone and address for the lottery prize. The
     * argument order differs from exchangeWelfare, so keep each call matched to its own API.
     */
    public void exchangeLottery() {
        new LotteryApi().exchangeLottery(this, lotteryId, UserInfo.getUser().getId(),
                et_name.getText().toString(), et_phone.getText().toString(), et_address.getText().toString(),
                new CallBack<BaseBean>(this) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        ExchangeEvent event = new ExchangeEvent();
                        // Type 2 tells MyInteractiveActivity to reload the lottery list.
                        event.setType(2);
                        EventBus.getDefault().post(event);
                        YToast.shortToast(ExchangeWelfareActivity.this, "兑换成功");
                        finish();
                    }

                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        // Shows the server's description text as the error message and leaves the
                        // form open.
                        YToast.shortToast(ExchangeWelfareActivity.this, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                });
    }

    /**
     * Sends the address, name, phone and the welfare id taken from the intent.
     */
    public void exchangeWelfare() {
        new WelfareApi().exchangeWelfare(this, et_address.getText().toString(),
                et_name.getText().toString(), et_phone.getText().toString(), welfareId,
                new CallBack<BaseBean>(this) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        ExchangeEvent event = new ExchangeEvent();
                        // Type 1 tells MyInteractiveActivity to reload the welfare list.
                        event.setType(1);
                        EventBus.getDefault().post(event);
                        YToast.shortToast(ExchangeWelfareActivity.this, "兑换成功");
                        finish();
                    }

                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        YToast.shortToast(ExchangeWelfareActivity.this, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animation resources means no activity transition animation plays when
        // closing.
        overridePendingTransition(0, 0);
    }
}
