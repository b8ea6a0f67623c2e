/*
 * Shows a live room's interactive page as a ListView: initData requests the page for menuId, and
 * the response callback rebuilds the list from it. The response's sortNum orders three blocks:
 * broadcast, anchor rank and section list. Blocks placed before the list become header views and
 * blocks after it become footer views, all built by LiveFooterViewManager, while the sections feed
 * one LiveInteractiveAdapter that is reused across loads. Each response also schedules a
 * CountDownTimer from nextChangeTime whose finish reloads the page, so the data is polled while
 * the view lives. Pull-to-refresh, the empty-view retry, fetchData and the timer all enter through
 * initData.
 */
package com.dravovel.xlyt.module.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.util.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: LiveInteractiveFragment   直播间互动fragment
 */
public class LiveInteractiveFragment extends AppLazyFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private EmptyViewHelper helper;
    /**
     * Category id sent with every request; setMenuId must run before the first load, otherwise the
     * request carries null.
     */
    private String menuId;
    /**
     * Captured in onAttach, which the fragment lifecycle runs before onCreateView, so the footer
     * manager, the empty helper and the API calls get the attached context.
     */
    private Context context;

    /**
     * At most one countdown is live: each response cancels the previous one before scheduling the
     * next, and onDestroyView cancels it.
     */
    private CountDownTimer timer;
    private LiveFooterViewManager footerManager;
    /**
     * Despite the name, each of these two views may sit in the list as a header or as a footer
     * depending on sortNum, so removeFooter tries both removals.
     */
    private View footerBroadcastView;
    private View footerAnchorView;

    /**
     * Backing list of the section adapter; it is refilled in place on each load, so the adapter
     * built on it is only notified, not replaced.
     */
    private List<LiveInteractiveBean.SectionListBean> sectionList = new ArrayList<>();
    /**
     * Order codes from the last response: entries 0, 1 and 2 say which block comes first, second
     * and third.
     */
    private List<Integer> sortNum = new ArrayList<>();
    private LiveInteractiveAdapter liveViewTypeAdapter;
    /**
     * Holds a single section of type 100, placed in the adapter when an ordered layout starting
     * with 1 or 2 has produced no section list yet.
     */
    private List<LiveInteractiveBean.SectionListBean> blankList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public LiveInteractiveFragment() {
    }

    /**
     * The flag decides whether onCreateView loads at once; when it is false, data arrives only
     * through fetchData, pull-to-refresh or the empty-view retry.
     */
    public static LiveInteractiveFragment newInstance(boolean isInActivity) {
        LiveInteractiveFragment fragment = new LiveInteractiveFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInActivity", isInActivity);
        if (fragment.isAdded()) {
            fragment.getArguments().putAll(bundle);
        } else {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, null);
        footerManager = new LiveFooterViewManager(context);
        initView(view);
        // Missing arguments count as false, so a fragment built without newInstance waits for
        // another trigger before loading.
        if (getArguments()!=null&&getArguments().getBoolean("isInActivity")) {
            initData();
        }
        return view;
    }
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        // Pull-to-refresh reloads the whole page; the response callback turns the spinner off
        // again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        helper = new EmptyViewHelper(context, listView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Removes both block views from whichever end of the list holds them, so a reload can rebuild
     * them in a new order without stacking copies. The null checks cover the first load, when
     * neither view has been built.
     */
    public void removeFooter() {
        if (footerBroadcastView != null) {
            listView.removeFooterView(footerBroadcastView);
            listView.removeHeaderView(footerBroadcastView);
        }
        if (footerAnchorView != null) {
            listView.removeFooterView(footerAnchorView);
            listView.removeHeaderView(footerAnchorView);
        }
    }

    /**
     * Requests the page for menuId. The response callback clears the old block views, re-arms the
     * timer, and then places broadcast, rank and sections by sortNum, or as footers after the list
     * when no order is given.
     */
    private void initData() {
        new LiveInteractiveApi().getLiveInteractive(context, menuId, new CallBack<LiveInteractiveBean>(context) {
            @Override
            public void onResultOk(LiveInteractiveBean bean) {
                super.onResultOk(bean);
                // The views exist only after onCreateView; this stops the refresh spinner on every
                // response, whether the load came from a swipe or not.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false); //去除正在刷新的进度条
                    helper.setEmptyView();
                }
                // Drops the running countdown before initTimer, so two timers never reload the
                // page in parallel.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                initTimer(bean.getNextChangeTime());
                // Without this, every reload would add another copy of the broadcast and rank
                // views.
                removeFooter();

                // A non-null order list selects one of the ordered layouts; a null list falls
                // through to the default layout, where both blocks are footers.
                if (bean.getSortNum() != null) {
                    sortNum.clear();
                    sortNum.addAll(bean.getSortNum());
                    // Rebuilt on each ordered response, so blankList always holds exactly one
                    // placeholder.
                    LiveInteractiveBean.SectionListBean sectionListBean = new LiveInteractiveBean.SectionListBean();
                    sectionListBean.setSectionType(100);//空白布局
                    blankList.clear();
                    blankList.add(sectionListBean);
                    //排序几顺序几
                    //1：广播布局 2：主播观众人数使用布局 3：列表布局
                    if (sortNum.size() > 0 && sortNum.get(0) == 1) {
                        // Order starting with 1: the broadcast leads as a header, above everything
                        // else. It needs both the section and its details, and it is added only
                        // while the list has no headers, which holds after removeFooter.
                        if (bean.getBroadcastSection() != null && bean.getBroadcastSection().getSectionDetails() != null) {
                            //广播
                            if (listView.getHeaderViewsCount() == 0) {
                                footerBroadcastView = footerManager.getBroadcastView(bean.getBroadcastSection().getLayout(), bean.getBroadcastSection().getSectionName(), bean.getBroadcastSection().getSectionDetails());
                                listView.addHeaderView(footerBroadcastView, null, false);
                            }
                        }
                        // Order 1,2,3: the rank view becomes a second header under the broadcast,
                        // and the sections then fill the list.
                        if (sortNum.size() > 1 && sortNum.get(1) == 2) {
                            if (bean.getRankPo() != null) {
                                //主播贡献榜封装 没有数据（显示0）也展示
                                if (bean.getRankPo().getAnchorpersonSwitch() != 0) {
                                    footerAnchorView = footerManager.getAnchorRankView(bean.getRankPo());
                                    listView.addHeaderView(footerAnchorView, null, false);
                                }
                            }
                            if (sortNum.size() > 2 && sortNum.get(2) == 3) {
                                if (bean.getSectionList() != null) {
                                    sectionList.clear();
                                    sectionList.addAll(bean.getSectionList());
                                    // The first load creates the adapter and attaches it; later
                                    // loads only refill sectionList and notify.
                                    if (liveViewTypeAdapter == null) {
                                        liveViewTypeAdapter = new LiveInteractiveAdapter(context, sectionList);
                                        listView.setAdapter(liveViewTypeAdapter);
                                    } else {
                                        liveViewTypeAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else if (sortNum.size() > 1 && sortNum.get(1) == 3) {
                            // Order 1,3,…: the sections come second, so a rank block coded third
                            // goes below them as a footer.
                            if (bean.getSectionList() != null) {
                                sectionList.clear();
                                sectionList.addAll(bean.getSectionList());
                                if (liveViewTypeAdapter == null) {
                                    liveViewTypeAdapter = new LiveInteractiveAdapter(context, sectionList);
                                    listView.setAdapter(liveViewTypeAdapter);
                                } else {
                                    liveViewTypeAdapter.notifyDataSetChanged();
                                }
                            }
                            if (sortNum.size() > 2 && sortNum.get(2) == 2) {
                                if (listView.getFooterViewsCount() == 0) {
                                    if (bean.getRankPo() != null) {
                                        //主播贡献榜封装 没有数据（显示0）也展示
                                        if (bean.getRankPo().getAnchorpersonSwitch() != 0) {
                                            footerAnchorView = footerManager.getAnchorRankView(bean.getRankPo());
                                            listView.addFooterView(footerAnchorView, null, false);
                                        }
                                    }
                                }
                            }
                        }
                        // If no section list was ever applied, the adapter is built over the
                        // single blank placeholder, because a ListView shows its header and footer
                        // views only once it has an adapter. Otherwise this only notifies; for
                        // example, order 1,2 with no third code leaves the earlier sections in
                        // place.
                        if (liveViewTypeAdapter == null) {
                            sectionList.clear();
                            sectionList.addAll(blankList);
                            liveViewTypeAdapter = new LiveInteractiveAdapter(context, sectionList);
                            listView.setAdapter(liveViewTypeAdapter);
                        } else {
                            liveViewTypeAdapter.notifyDataSetChanged();
                        }
                    } else if (sortNum.size() > 0 && sortNum.get(0) == 2) {
                        // Order starting with 2: the rank view leads as the first header and is
                        // added only while the list has none.
                        if (listView.getHeaderViewsCount() == 0) {
                            if (bean.getRankPo() != null) {
                                //主播贡献榜封装 没有数据（显示0）也展示
                                if (bean.getRankPo().getAnchorpersonSwitch() != 0) {
                                    footerAnchorView = footerManager.getAnchorRankView(bean.getRankPo());
                                    listView.addHeaderView(footerAnchorView, null, false);
                                }
                            }
                        }
                        // Order 2,1,3: the broadcast becomes a second header below the rank view,
                        // and the sections then fill the list.
                        if (sortNum.size() > 1 && sortNum.get(1) == 1) {
                            //广播
                            if (bean.getBroadcastSection() != null && bean.getBroadcastSection().getSectionDetails() != null) {
                                footerBroadcastView = footerManager.getBroadcastView(bean.getBroadcastSection().getLayout(), bean.getBroadcastSection().getSectionName(), bean.getBroadcastSection().getSectionDetails());
                                listView.addHeaderView(footerBroadcastView, null, false);
                            }
                            if (sortNum.size() > 2 && sortNum.get(2) == 3) {
                                if (bean.getSectionList() != null) {
                                    sectionList.clear();
                                    sectionList.addAll(bean.getSectionList());
                                    if (liveViewTypeAdapter == null) {
                                        liveViewTypeAdapter = new LiveInteractiveAdapter(context, sectionList);
                                        listView.setAdapter(liveViewTypeAdapter);
                                    } else {
                                        liveViewTypeAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else if (sortNum.size() > 1 && sortNum.get(1) == 3) {
                            // Order 2,3,…: the sections come second, and a broadcast coded third
                            // is added below them as a footer.
                            if (bean.getSectionList() != null) {
                                sectionList.clear();
                                sectionList.addAll(bean.getSectionList());
                                if (liveViewTypeAdapter == null) {
                                    liveViewTypeAdapter = new LiveInteractiveAdapter(context, sectionList);
                                    listView.setAdapter(liveViewTypeAdapter);
                                } else {
                                    liveViewTypeAdapter.notifyDataSetChanged();
                                }
                            }
                            if (sortNum.size() > 2 && sortNum.get(2) == 1) {
                                //广播
                                if (bean.getBroadcastSection() != null && bean.getBroadcastSection().getSectionDetails() != null) {
                                    if (listView.getFooterViewsCount() == 0) {
                                        footerBroadcastView = footerManager.getBroadcastView(bean.getBroadcastSection().getLayout(), bean.getBroadcastSection().getSectionName(), bean.getBroadcastSection().getSectionDetails());
                                        listView.addFooterView(footerBroadcastView, null, false);
                                    }
                                }
                            }
                        }
                        // Same blank-placeholder fallback as in the branch for orders starting
                        // with 1.
                        if (liveViewTypeAdapter == null) {
                            sectionList.clear();
                            sectionList.addAll(blankList);
                            liveViewTypeAdapter = new LiveInteractiveAdapter(context, sectionList);
                            listView.setAdapter(liveViewTypeAdapter);
                        } else {
                            liveViewTypeAdapter.notifyDataSetChanged();
                        }
                    } else if (sortNum.size() > 0 && sortNum.get(0) == 3) {
                        // Order starting with 3: the sections lead, so both other blocks become
                        // footers in the order of the second and third codes. For example, 3,1,2
                        // puts the broadcast and then the rank below the list, and 3,2,1 the
                        // reverse.
                        if (sortNum.size() > 1 && sortNum.get(1) == 1) {
                            if (bean.getBroadcastSection() != null && bean.getBroadcastSection().getSectionDetails() != null) {
                                if (listView.getFooterViewsCount() == 0) {
                                    footerBroadcastView = footerManager.getBroadcastView(bean.getBroadcastSection().getLayout(), bean.getBroadcastSection().getSectionName(), bean.getBroadcastSection().getSectionDetails());
                                    listView.addFooterView(footerBroadcastView, null, false);
                                }
                            }
                            if (sortNum.size() > 2 && sortNum.get(2) == 2) {
                                if (bean.getRankPo() != null && bean.getRankPo().getAnchorpersonSwitch() != 0) {
                                    footerAnchorView = footerManager.getAnchorRankView(bean.getRankPo());
                                    listView.addFooterView(footerAnchorView, null, false);
                                }
                            }
                        } else if (sortNum.size() > 1 && sortNum.get(1) == 2) {
                            if (listView.getFooterViewsCount() == 0) {
                                if (bean.getRankPo() != null && bean.getRankPo().getAnchorpersonSwitch() != 0) {
                                    footerAnchorView = footerManager.getAnchorRankView(bean.getRankPo());
                                    listView.addFooterView(footerAnchorView, null, false);
                                }
                            }
                            if (sortNum.size() > 2 && sortNum.get(2) == 1) {
                                //广播
                                if (bean.getBroadcastSection() != null && bean.getBroadcastSection().getSectionDetails() != null) {
                                    footerBroadcastView = footerManager.getBroadcastView(bean.getBroadcastSection().getLayout(), bean.getBroadcastSection().getSectionName(), bean.getBroadcastSection().getSectionDetails());
                                    listView.addFooterView(footerBroadcastView, null, false);
                                }
                            }
                        }
                        //设置列表
                        if (bean.getSectionList() != null) {
                            // Sections are applied only when present; a null list leaves the
                            // adapter and its rows as they were.
                            sectionList.clear();
                            sectionList.addAll(bean.getSectionList());
                            if (liveViewTypeAdapter == null) {
                                liveViewTypeAdapter = new LiveInteractiveAdapter(context, sectionList);
                                listView.setAdapter(liveViewTypeAdapter);
                            } else {
                                liveViewTypeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // Default layout without order codes: the broadcast footer comes first and the
                    // rank footer below it, and here the rank view is added only together with a
                    // new broadcast footer.
                    if (bean.getBroadcastSection() != null && bean.getBroadcastSection().getSectionDetails() != null) {
                        //广播
                        if (listView.getFooterViewsCount() == 0) {
                            footerBroadcastView = footerManager.getBroadcastView(bean.getBroadcastSection().getLayout(), bean.getBroadcastSection().getSectionName(), bean.getBroadcastSection().getSectionDetails());
                            listView.addFooterView(footerBroadcastView, null, false);
                            if (bean.getRankPo() != null) {
                                //主播贡献榜封装 没有数据（显示0）也展示
                                if (bean.getRankPo().getAnchorpersonSwitch() != 0) {
                                    footerAnchorView = footerManager.getAnchorRankView(bean.getRankPo());
                                    listView.addFooterView(footerAnchorView, null, false);
                                }
                            }
                        }
                    } else if (listView.getFooterViewsCount() == 0) {
                        // With no broadcast, the rank view alone becomes the footer, provided the
                        // list has no footer yet.
                        if (bean.getRankPo() != null) {
                            //主播贡献榜封装 没有数据（显示0）也展示
                            if (bean.getRankPo().getAnchorpersonSwitch() != 0) {
                                footerAnchorView = footerManager.getAnchorRankView(bean.getRankPo());
                                listView.addFooterView(footerAnchorView, null, false);
                            }
                        }
                    }
                    //直播布局(默认)
                    if (bean.getSectionList() != null) {
                        sectionList.clear();
                        sectionList.addAll(bean.getSectionList());
                        if (liveViewTypeAdapter == null) {
                            liveViewTypeAdapter = new LiveInteractiveAdapter(context, sectionList);
                            listView.setAdapter(liveViewTypeAdapter);
                        } else {
                            liveViewTypeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no sections in the default layout, the empty view is shown instead.
                        helper.setEmptyView();
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // An empty answer still stops the spinner and shows the empty view, while the
                // timer, block views and rows keep their previous state.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    helper.setEmptyView();
                }
            }
        });
    }

    /**
     * Takes seconds: 30 gives a 30000 ms countdown that ticks each second, after which onFinish
     * reloads. Zero or a negative value leaves no timer, so automatic reloading stops until a
     * later load brings a positive value.
     */
    private void initTimer(long time) {
        if (time > 0) {
            timer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The reload's response schedules the next countdown, so the page refreshes at
                    // each change time the response reports.
                    initData();
                }
            };
            timer.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is torn down keeps a pending finish from starting another
        // load afterwards.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void fetchData() {
        // The same load used by pull-to-refresh, the empty-view retry and the timer.
        initData();
    }
}
