/*
 * Runs one page of a multi-page label picker whose pages come from the shared Constants.labelList,
 * with the page chosen by the "pageIndex" extra. The page's labels are laid out three to a row,
 * and the string tag on each label view ("0" or "1") records whether it is selected. Committing
 * requires at least one selection. The selected label ids are appended as comma-terminated text to
 * the "labellist" shared preference. The page then finishes and opens either the next page (index
 * plus one) or, on the last page, MenuEmptyActivity or MainActivitys depending on whether a
 * SystemMenu object is stored; the back key is swallowed throughout.
 */
package com.dravovel.xlyt.module.user.label;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.ScreenUtils;
import com.dravovel.xlyt.Api.User.bean.LabelBean;
import com.dravovel.xlyt.Api.init.SystemMenuBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.homepage.MenuEmptyActivity;
import com.dravovel.xlyt.module.play.reply.MyRectangleView;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import java.util.ArrayList;
import java.util.List;

public class SetLabelActivity extends AppActivity implements View.OnClickListener {
    /**
     * Zero when the extra is missing; it must be a valid index into Constants.labelList, because
     * it is used directly with get().
     */
    int pageIndex;
    TextView set_label_tittle;
    LinearLayout set_label_layout;
    MyRectangleView set_label_commit;
    LabelBean.Label curLabel;
    /**
     * Label views in the same order as curLabel's page list, so index i here matches item i of
     * getPageList() in onClick and clickRectangleView.
     */
    List<MyRectangleView> viewList = new ArrayList<>();

    @Override
    protected void LoadFram() {
        setContentView(R.layout.set_label);
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        set_label_tittle = (TextView) findViewById(R.id.set_label_tittle);
        set_label_layout = (LinearLayout) findViewById(R.id.set_label_layout);
        set_label_commit = (MyRectangleView) findViewById(R.id.set_label_commit);
        // The commit button's tag marks the final page ("1") versus a middle page ("0"); onClick
        // reads this tag to choose between leaving the picker and opening the next page.
        if (pageIndex == Constants.labelList.size()-1) {
            set_label_commit.settextStr("开始体验");
            set_label_commit.setTag("1");
        } else {
            set_label_commit.settextStr("下一步");
            set_label_commit.setTag("0");
        }
        set_label_commit.setRectangleColor(getResources().getColor(R.color.colorPrimary));
        set_label_commit.settextColor(getResources().getColor(R.color.white));
        set_label_commit.setbFill(true);
        set_label_commit.setOnClickListener(this);
        // Titles and label views are built only for a non-null page, so a null entry leaves
        // viewList empty.
        curLabel =  Constants.labelList.get(pageIndex);
        if (curLabel != null) {
            set_label_tittle.setText(curLabel.getPageTitle());
            addViewTolayout();
        }
    }

    @Override
    protected void InitView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_label_commit:
                // Ids are joined with a trailing comma: selecting items 0 and 2 with ids 5 and 9
                // gives "5,9,". The trailing comma lets the next page's ids be appended directly
                // to the stored string.
                String curIds = "";
                for (int i =0;i<viewList.size();i++) {
                    if (viewList.get(i).getTag().equals("1")) {
                        curIds = curIds +curLabel.getPageList().get(i).getLabelId()+ ",";
                    }
                }
                // An empty string means no view carries tag "1", so the page stays open.
                if (curIds.isEmpty()) {
                    Toast.makeText(this,"至少选择一个标签",Toast.LENGTH_LONG).show();
                    return;
                }
                finish();
                if (set_label_commit.getTag().equals("1")) {
                    // No stored "SystemMenu" object sends the user to MenuEmptyActivity; otherwise
                    // the main screen opens with the listed first-login extras.
                    if(SPUtils.getInstance(this).getObj("SystemMenu", SystemMenuBean.class)== null){
                        Intent intent = new Intent(this, MenuEmptyActivity.class);
                        this.startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, MainActivitys.class);
                            intent.putExtra("showHint", true);
                            intent.putExtra("startServer", true);
                            intent.putExtra("isFirstLogin", true);
                            intent.putExtra("isLoginSuc", false);
                            intent.putExtra("devlist",true);
                        this.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this,SetLabelActivity.class);
                    // The pre-increment passes the next page index; the field change does not
                    // matter because this instance has already called finish().
                    intent.putExtra("pageIndex",++pageIndex);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent);
                }
                // Appends rather than overwrites, so after the last page the preference holds the
                // ids from every page in page order.
                String labellist = SharePreferenceDataUtil.getSharedStringData(this,
                        "labellist");
                labellist = labellist+curIds;
                SharePreferenceDataUtil.setSharedStringData(this,"labellist",labellist);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed with a toast, so the picker can only be left through the
        // commit button.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                Toast.makeText(this,"标签选择页面不能返回到上个页面",Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void addViewTolayout(){
        List<LabelBean.Label.pageItem> curPageList = curLabel.getPageList();
        if (curPageList != null) {
            LinearLayout tempLayout = null;
            for (int i =0;i<curPageList.size();i++) {
                MyRectangleView rectangleView =  new MyRectangleView(this);
                // Each label is a fixed 100 by 28 dp box with 8 dp margins, converted to pixels
                // through ScreenUtils.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ScreenUtils.dip2px(100), ScreenUtils.dip2px(28));
                ll.setMargins(ScreenUtils.dip2px(8),ScreenUtils.dip2px(8),ScreenUtils.dip2px(8),ScreenUtils.dip2px(8));
                rectangleView.setLayoutParams(ll);
                rectangleView.settextStr(curPageList.get(i).getLabelTitle());
                rectangleView.setTag("0");
                rectangleView.setRectangleColor(getResources().getColor(R.color.bg_played));
                rectangleView.settextColor(getResources().getColor(R.color.font_brown));
                rectangleView.setbFill(false);
                // A final copy of i is captured so each click handler keeps its own index rather
                // than the loop variable.
                final int curIndex = i;
                rectangleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickRectangleView(curIndex);
                    }
                });
                // three labels per row
                if (i%3 == 0) {
                    // A new horizontal row is created at i = 0, 3, 6 and so on, and the next two
                    // labels reuse it.
                    tempLayout = new LinearLayout(this);
                    tempLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams curll = new LinearLayout.LayoutParams(-1,-2);
                    tempLayout.setLayoutParams(curll);
                }
                // Inserting at position i % 3 places the label in column 0, 1 or 2 of the current
                // row.
                tempLayout.addView(rectangleView,i%3);
                viewList.add(rectangleView);
                // A row is attached when it is full or when the list ends. For 7 labels, rows are
                // added at i = 2 (row 0), i = 5 (row 1) and i = 6 (row 2, holding one label).
                if (i == curPageList.size()-1 || i%3 ==2) {
                    set_label_layout.addView(tempLayout,i/3);
                }
            }
            set_label_layout.invalidate();
        }
    }

    public void clickRectangleView(int index) {
        // Choose type 0 toggles only the clicked label, so several can be selected. Any other
        // value behaves as single choice: the clicked label toggles and every other label is reset
        // to unselected, which still allows deselecting the only choice.
        if (curLabel.getChooseType() == 0) {
            if (viewList.get(index).getTag().equals("0")) {
                viewList.get(index).setTag("1");
                viewList.get(index).setRectangleColor(getResources().getColor(R.color.colorPrimary));
                viewList.get(index).settextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                viewList.get(index).setTag("0");
                viewList.get(index).setRectangleColor(getResources().getColor(R.color.bg_played));
                viewList.get(index).settextColor(getResources().getColor(R.color.font_brown));
            }
            viewList.get(index).invalidate();
        } else {
            for (int i = 0;i<viewList.size();i++) {
                if (i == index) {
                    if (viewList.get(i).getTag().equals("0")) {
                        viewList.get(i).setTag("1");
                        viewList.get(i).setRectangleColor(getResources().getColor(R.color.colorPrimary));
                        viewList.get(i).settextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        viewList.get(i).setTag("0");
                        viewList.get(i).setRectangleColor(getResources().getColor(R.color.bg_played));
                        viewList.get(i).settextColor(getResources().getColor(R.color.font_brown));
                    }
                } else {
                    viewList.get(i).setTag("0");
                    viewList.get(i).setRectangleColor(getResources().getColor(R.color.bg_played));
                    viewList.get(i).settextColor(getResources().getColor(R.color.font_brown));
                }
                viewList.get(i).invalidate();
            }
        }
    }
}
