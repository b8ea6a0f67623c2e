// Stand-in for the forum SDK's GUI (com.mob.bbssdk.gui.views, not on Maven Central):
// MainViewInterface, the forum's main page as a plain view: a bar with a back button (shown by
// showBack(), which leaves through ExitFunction) and the forum list, which loadData() fetches
// through ForumAPIImpl from the forum server and shows as rows "name - description".
package com.mob.bbssdk.gui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.api.callback.ForumAPIImpl;
import com.mob.bbssdk.gui.ExitFunction;
import com.mob.bbssdk.model.ForumForum;

import java.util.ArrayList;

public class MainViewInterface extends LinearLayout {

    private final TextView backView;
    private final TextView statusView;
    private final LinearLayout listLayout;

    public MainViewInterface(Context context) {
        this(context, null);
    }

    public MainViewInterface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xff3f51b5);
        backView = new TextView(context);
        backView.setText("< 返回");
        backView.setTextColor(Color.WHITE);
        backView.setPadding(24, 24, 24, 24);
        backView.setVisibility(GONE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitFunction.exitPage(getContext());
            }
        });
        TextView title = new TextView(context);
        title.setText("论坛");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(24, 24, 24, 24);
        bar.addView(backView);
        bar.addView(title);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        statusView = new TextView(context);
        statusView.setPadding(24, 16, 24, 16);
        statusView.setTextColor(Color.GRAY);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(VERTICAL);
        scroll.addView(listLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Fetches the top-level forums and shows them (or why they could not be fetched). */
    public void loadData() {
        statusView.setText("加载中...");
        new ForumAPIImpl().getForumList(0, false, new APICallback<ArrayList<ForumForum>>() {
            @Override
            public void onSuccess(API api, int action, ArrayList<ForumForum> forums) {
                showForums(forums);
            }

            @Override
            public void onError(API api, int action, int errorCode, Throwable details) {
                statusView.setText("加载失败 (" + errorCode + ")");
            }
        });
    }

    private void showForums(ArrayList<ForumForum> forums) {
        listLayout.removeAllViews();
        statusView.setText(forums.isEmpty() ? "暂无版块" : "版块 " + forums.size());
        for (ForumForum forum : forums) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 20, 24, 20);
            row.setTextColor(Color.BLACK);
            row.setText(forum.description == null || forum.description.length() == 0
                    ? forum.name : forum.name + " - " + forum.description);
            listLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void showBack() {
        backView.setVisibility(VISIBLE);
    }
}
