/*
 * Defers loading until the view is created and the fragment is visible; whichever of these two
 * comes last calls fetchData. After that first load, further calls do nothing until forceUpdate is
 * passed or the view is destroyed.
 */
package com.dravovel.xlyt.common;

import android.os.Bundle;

/**
 * 懒加载 Fragment：视图已创建且被 ViewPager 设为可见（setUserVisibleHint）时才调用 fetchData，只加载一次。
 * 直接加到 Activity 的 Fragment 由各自的 isInActivity 参数在 onCreateView 中加载。
 */
public abstract class AppLazyFragment extends AppFragment {
    private boolean viewInitiated;
    private boolean visibleToUser;
    private boolean dataInitiated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    /**
     * 加载数据
     */
    public abstract void fetchData();

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Three conditions must hold: the fragment is visible, the view is ready, and data is not
        // yet loaded unless forceUpdate is true. For example, with visibleToUser true and
        // viewInitiated false the method returns false. Once onActivityCreated sets viewInitiated,
        // the next call loads and returns true.
        if (visibleToUser && viewInitiated && (!dataInitiated || forceUpdate)) {
            dataInitiated = true;
            fetchData();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewInitiated = false;
        // This is reset together with the view, so a recreated view loads again once it is
        // visible.
        dataInitiated = false;
    }
}
