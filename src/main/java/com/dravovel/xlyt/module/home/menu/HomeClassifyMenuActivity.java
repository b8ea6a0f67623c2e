/*
 * Lets the user arrange the home menu across two grids: the user's chosen entries and the
 * remaining ones. Both lists are read from SPUtils storage when the screen is created and handed
 * to one adapter each. Every move changes a list in place and then calls notifyDataSetChanged.
 * Edit mode is entered by the header button or by a long press on either grid, and it is tracked
 * by the button's text. In edit mode, taps move entries between the grids and a long-press drag
 * reorders the user grid past its first three fixed entries. Leaving edit mode writes both lists
 * back and posts a MenuUpdateEvent through EventBus when the user list differs from the last
 * posted snapshot.
 */
package com.dravovel.xlyt.module.home.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.home.HomeMenuBean;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.drag.DragCallback;
import com.dravovel.xlyt.view.drag.DragGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeClassifyMenuActivity extends AppActivity implements View.OnClickListener {
    private Context context;
    private DragGridView userGridView;
    private HomeClassifyMenuAdapter userAdapter;
    private AtMostGridView otherGridView;
    private HomeClassifyMenuAdapter otherAdapter;

    /**
     * These lists are handed to the two adapters in initView and are only changed in place (add,
     * remove, addAll), never reassigned.
     */
    private List<HomeMenuBean.HomeMenuItem> userMenuList = new ArrayList<>();
    /**
     * Copy of the user menu as last loaded or announced; postEvent compares against it and
     * refreshes it after posting.
     */
    private List<HomeMenuBean.HomeMenuItem> oldUserMenuList = new ArrayList<>();
    private List<HomeMenuBean.HomeMenuItem> otherMenuList = new ArrayList<>();

    /**
     * Written by startDrag and read by endDrag, so it holds the index the current drag began at;
     * it is -1 until the first drag starts.
     */
    private int startPosition = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_classify_menu);
        context = this;

        initHeader("分类");
        // The button text doubles as the edit-mode flag: every handler compares it with "编辑" to
        // decide whether edit mode must be entered.
        rightTxt.setText("编辑");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setTextColor(getResources().getColor(ViewUtil.getThemePrimaryFontColor()));
        headerLayout.setBackgroundColor(getResources().getColor(ViewUtil.getThemeBgColor()));
        rightTxt.setOnClickListener(this);

        // initView must run before getMenus, because getMenus calls notifyDataSetChanged on the
        // adapters that initView creates.
        initView();
        getMenus();
    }

    private void initView(){
        userGridView = (DragGridView) findViewById(R.id.user_grid_view);
        otherGridView = (AtMostGridView) findViewById(R.id.other_grid_view);

        // Type 1 marks the user grid and 0 the other grid; the adapter uses it to choose delete or
        // add badges.
        userAdapter = new HomeClassifyMenuAdapter(this, userMenuList, 1);
        userGridView.setAdapter(userAdapter);
        otherAdapter = new HomeClassifyMenuAdapter(this, otherMenuList, 0);
        otherGridView.setAdapter(otherAdapter);

        userGridView.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
                startPosition = position;
            }

            @Override
            public void endDrag(int position) {
                swapUserMenuData(startPosition, position);
            }
        });

        userGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press also enters edit mode if it is not already on, switching both
                // adapters together so the two grids never disagree.
                if(rightTxt.getText().toString().equals("编辑")){
                    rightTxt.setText("完成");
                    userAdapter.setEdit();
                    otherAdapter.setEdit();

                }

                // The first three user entries are fixed: positions 0 to 2 can neither be dragged
                // nor removed, matching the gray, badge-less cells the adapter draws there.
                if(position > 2) {
                    userGridView.startDrag(position);
                }

                // Returning true consumes the long press, so the grid does not also deliver an
                // item click.
                return true;
            }
        });

        otherGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(rightTxt.getText().toString().equals("编辑")){
                    rightTxt.setText("完成");
                    userAdapter.setEdit();
                    otherAdapter.setEdit();
                }
                return true;
            }
        });

        userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps move items only in edit mode; outside it they do nothing here.
                if(userAdapter.getEditStatue() && position>2){
                    delItemToOther(position);
                }
            }
        });

        otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(otherAdapter.getEditStatue()){
                    addItemToUser(position);
                }
            }
        });
    }

    /**
     * Moves rather than swaps: the item is taken out, then inserted at endPosition in the
     * shortened list. E.g. [A,B,C,D,E,F] from 3 to 5 gives [A,B,C,E,F,D]. A drop at or past the
     * list size, or onto one of the first three fixed slots, is ignored.
     */
    private void swapUserMenuData(int startPosition, int endPosition){
        if(endPosition > 2 && endPosition < userMenuList.size()){
            HomeMenuBean.HomeMenuItem bean = userMenuList.remove(startPosition);
            userMenuList.add(endPosition, bean);
            userAdapter.notifyDataSetChanged();
        }
    }

    private void addItemToUser(int position){
        // The item is read before it is removed and is appended to the end of the user grid, e.g.
        // moving B from other [A,B,C] to user [X,Y,Z] gives user [X,Y,Z,B] and other [A,C].
        userMenuList.add(otherMenuList.get(position));
        otherMenuList.remove(position);
        userAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    private void delItemToOther(int position){
        // Mirrors addItemToUser: the entry is read, then appended to the end of the other list.
        otherMenuList.add(userMenuList.get(position));
        userMenuList.remove(position);
        userAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    /**
     * A missing entry or null content leaves a list empty. oldUserMenuList is filled here and
     * refreshed whenever an update event is posted, so every save compares against the last
     * announced menu.
     */
    private void getMenus(){
        HomeMenuBean userMenuBean = SPUtils.getInstance(context).getObj("HomeUserMenu", HomeMenuBean.class);
        HomeMenuBean otherMenuBean = SPUtils.getInstance(context).getObj("HomeOtherMenu", HomeMenuBean.class);
        if(userMenuBean != null && userMenuBean.getCon() != null){
            userMenuList.addAll(userMenuBean.getCon());
            oldUserMenuList.addAll(userMenuBean.getCon());
            userAdapter.notifyDataSetChanged();
        }
        if(otherMenuBean != null && otherMenuBean.getCon() != null){
            otherMenuList.addAll(otherMenuBean.getCon());
            otherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header button is routed here; leaving edit mode through it is the only path
        // that calls saveMenu.
        switch (v.getId()){
            case R.id.right_txt:
                if(rightTxt.getText().toString().equals("编辑")){
                    rightTxt.setText("完成");
                    userAdapter.setEdit();
                    otherAdapter.setEdit();
                }else{
                    rightTxt.setText("编辑");
                    userAdapter.endEdit();
                    otherAdapter.endEdit();
                    saveMenu();
                }
                break;
        }
    }

    private void saveMenu(){
        // Both lists are written on every save, under the same keys getMenus reads, and storage is
        // written before postEvent runs.
        HomeMenuBean userMenu = new HomeMenuBean();
        userMenu.setCon(userMenuList);
        SPUtils.getInstance(context).putObj("HomeUserMenu", userMenu);
        HomeMenuBean otherMenu = new HomeMenuBean();
        otherMenu.setCon(otherMenuList);
        SPUtils.getInstance(context).putObj("HomeOtherMenu", otherMenu);
        postEvent();
    }

    private boolean eqList(List<HomeMenuBean.HomeMenuItem> list1, List<HomeMenuBean.HomeMenuItem> list2){
        // Compares the lists' string forms, which List.toString builds from each element's
        // toString in order, so the result depends on how HomeMenuItem renders itself.
        boolean b = list1.toString().equals(list2.toString());
        YLog.i("===eqList=== " + b);
        return b;
    }

    private void postEvent(){
        // Only the user list is compared; when it matches the snapshot, e.g. after removing its
        // last entry and adding it straight back, nothing is posted.
        if(!eqList(userMenuList, oldUserMenuList)){
            EventBus.getDefault().post(new MenuUpdateEvent());
            // The snapshot is refreshed by copying rather than by pointing at userMenuList, so
            // later edits can still be told apart from it.
            oldUserMenuList.clear();
            oldUserMenuList.addAll(userMenuList);
        }
    }

}
