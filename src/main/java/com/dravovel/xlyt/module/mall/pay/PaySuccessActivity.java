/*
 * Shows the purchase-complete screen for the order whose orderId and orderType arrive as intent
 * extras, and its OK button passes both values on unchanged to OrderDetailActivity.
 */
package com.dravovel.xlyt.module.mall.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.mall.order.OrderDetailActivity;

public class PaySuccessActivity extends AppActivity {


    /**
     * Both are kept only to be passed on, and either is null if the caller left that extra out.
     */
    private String orderId;
    private String orderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        initHeader("完成购买");
        initView();
    }

    private void initView() {
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PaySuccessActivity.this,OrderDetailActivity.class);
                intent.putExtra("orderId",orderId);
                intent.putExtra("orderType",orderType);
                startActivity(intent);
                // Finishing removes this screen, so going back from the order detail does not
                // return here.
                finish();
            }
        });
    }
}
