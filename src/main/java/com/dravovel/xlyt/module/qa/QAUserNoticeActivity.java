package com.dravovel.xlyt.module.qa;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

/**
 * 提问注意事项
 */
public class QAUserNoticeActivity extends AppActivity {
    private static final String NOTICE = "1. 提问后专家将在48小时内回答，超时未回答的付费提问将原路退款。\n\n"
            + "2. 提问内容请勿涉及违法、广告及人身攻击，违规提问将被删除。\n\n"
            + "3. 付费提问被回答后，其他用户可以付费偷听，偷听收入由提问者与专家分成。";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LayoutInflater.from(this).inflate(R.layout.include_home_title_bar, root, true);
        TextView noticeTxt = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        noticeTxt.setPadding(pad, pad, pad, pad);
        noticeTxt.setTextColor(Color.parseColor("#333333"));
        noticeTxt.setTextSize(14);
        noticeTxt.setText(NOTICE);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(noticeTxt);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initHeader("注意事项");
    }
}
