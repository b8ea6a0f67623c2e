package com.dravovel.xlyt.module.mine.coupon;

import android.os.Bundle;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

/**
 * 优惠券: a coupon of a gift box, its name in the title ("tvAnchorName") and its rule of use
 * ("useRule").
 */
public class CouponActivity extends AppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initHeader(getIntent().getStringExtra("tvAnchorName"));
        TextView tvRule = (TextView) findViewById(R.id.tv_use_rule);
        tvRule.setText(getIntent().getStringExtra("useRule"));
    }
}
