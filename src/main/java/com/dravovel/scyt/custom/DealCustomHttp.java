/*
 * Sends the four customization requests (fetch the user's list, add, remove and reorder an entry)
 * as POSTs through the HttpClentLinkNet singleton, and reports each outcome to one
 * DealCustomHttpListener. Each Send method builds AjaxParams, keyed by the logged-in user's phone
 * as mobileId, and posts them to the URL from its matching getter. The callback parses the body as
 * a JSON object and treats only an rt field equal to "1" as success. The listener is the only
 * shared state, so setDealCustomHttpListener must be called before any response arrives. Empty
 * bodies, bad JSON, other rt values and network failures are all reported as null or false.
 */
package com.dravovel.scyt.custom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制数据请求帮助类
 */
public class DealCustomHttp {

    /**
     *  我的定制数据
     */
    public void SendBespoke_Page() {
        // The same shared HttpClentLinkNet instance both supplies the URL and sends the request
        // below.
        String url = HttpClentLinkNet.getInstants().getBESPOKE_PAGE();
        AjaxParams params = new AjaxParams();
        // With no logged-in user the request is still sent, just without mobileId, so the reply
        // decides what the listener gets.
        if (Constants.isLogin && Constants.userMode != null) {
            params.put("mobileId", Constants.userMode.getPhone());
        }
        HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
                new AjaxCallBack() {
                    // Progress goes to the base callback unchanged; none of it reaches the
                    // listener.
                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // Starting from an empty string lets a null response fall into the
                        // empty-result branch, which reports null.
                        String result = "";
                        if (t != null) {
                            result = t.toString();
                            MyLog.i("server_port", "我的定制设置列表>>>>" + result);
                        }
                        if (StringUtils.isNotEmpty(result)) {
                            try {
                                JSONObject cp = new JSONObject(result);
                                // A missing rt key leaves rt empty, which fails the "1" test, so
                                // such a reply counts as a failure rather than throwing.
                                String rt = "";
                                if (cp.has("rt")) {
                                    rt = cp.getString("rt");
                                }
                                if (rt.equals("1")) {
                                    // The anonymous TypeToken subclass passes the LinkedList
                                    // element type to Gson, which a plain class literal would lose
                                    // to erasure.
                                    Gson gson = new Gson();
                                    BespokeBean bespokeBean = new BespokeBean();

                                    // All three keys, bespokeList, albumList and liveList, must be
                                    // present: a missing one makes getString throw JSONException,
                                    // and the catch then reports null instead of a partly filled
                                    // bean.
                                    List<BespokeListBean> bespokeListBeans = gson.fromJson(cp.getString("bespokeList"),
                                            new TypeToken<LinkedList<BespokeListBean>>() {
                                            }.getType());
                                    bespokeBean.setBespokeListBeans(bespokeListBeans);

                                    List<AlbumListBean> albumListBeans = gson.fromJson(cp.getString("albumList"),
                                            new TypeToken<LinkedList<AlbumListBean>>() {
                                            }.getType());
                                    bespokeBean.setAlbumListBeans(albumListBeans);

                                    List<LiveListBean> liveListBeans = gson.fromJson(cp.getString("liveList"),
                                            new TypeToken<LinkedList<LiveListBean>>() {
                                            }.getType());
                                    bespokeBean.setLiveListBeans(liveListBeans);

                                    // The listener gets the bean only after all three lists have
                                    // been set on it.
                                    dealCustomHttpListener.setBespokeBean(bespokeBean);
                                } else {
                                    dealCustomHttpListener.setBespokeBean(null);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing list key ends here with null.
                                dealCustomHttpListener.setBespokeBean(null);
                                e.printStackTrace();
                            }
                        } else {
                            dealCustomHttpListener.setBespokeBean(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        // The listener is told first, then the base class handles the failure.
                        dealCustomHttpListener.setBespokeBean(null);
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }

    /**
     *  添加定制
     */
    public void SendBespoke_Add(String id,String type) {
        // Adds one entry named by id and type; the result arrives through setBespokeAdd.
        String url = HttpClentLinkNet.getInstants().getBESPOKE_ADD();
        AjaxParams params = new AjaxParams();
        // id and type are put only for a logged-in user; otherwise the POST goes out with no
        // parameters at all.
        if (Constants.isLogin && Constants.userMode != null) {
            params.put("mobileId", Constants.userMode.getPhone());
            params.put("id",id);//唯一标识id
            params.put("type",type);
            MyLog.i("server_port", "添加定制URL>>>>" + url);
            MyLog.i("server_port", "添加定制URL>>>>" + id + "//" + type);
        }
        HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
                new AjaxCallBack() {
                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        String result = "";
                        if (t != null) {
                            result = t.toString();
                            MyLog.i("server_port", "添加定制返回结果>>>>" + result);
                        }
                        if (StringUtils.isNotEmpty(result)) {
                            try {
                                JSONObject cp = new JSONObject(result);
                                String rt = "";
                                if (cp.has("rt")) {
                                    rt = cp.getString("rt");
                                }
                                // Only rt equal to "1" is success; a missing rt or any other value
                                // reports false.
                                if (rt.equals("1")) {
                                    dealCustomHttpListener.setBespokeAdd(true);
                                } else {
                                    dealCustomHttpListener.setBespokeAdd(false);
                                }
                            } catch (JSONException e) {
                                // A body that is not a JSON object reports false.
                                dealCustomHttpListener.setBespokeAdd(false);
                                e.printStackTrace();
                            }
                        } else {
                            dealCustomHttpListener.setBespokeAdd(false);
                        }
                    }
                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        // Network or server errors report false before the base class handles
                        // them.
                        dealCustomHttpListener.setBespokeAdd(false);
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }

    /**
     *  删除定制
     */
    public void SendBespoke_Remove(String id,String type) {
        // Mirrors SendBespoke_Add with the remove URL, but logs no parameters and reports through
        // setBespokeRemove.
        String url = HttpClentLinkNet.getInstants().getBESPOKE_REMOVE();
        AjaxParams params = new AjaxParams();
        // As with adding, a logged-out call sends an empty parameter set.
        if (Constants.isLogin && Constants.userMode != null) {
            params.put("mobileId", Constants.userMode.getPhone());
            params.put("id",id);//唯一标识id
            params.put("type",type);
        }
        HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
                new AjaxCallBack() {
                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        String result = "";
                        if (t != null) {
                            result = t.toString();
                            MyLog.i("server_port", "删除定制返回结果>>>>" + result);
                        }
                        if (StringUtils.isNotEmpty(result)) {
                            try {
                                JSONObject cp = new JSONObject(result);
                                String rt = "";
                                if (cp.has("rt")) {
                                    rt = cp.getString("rt");
                                }
                                // Only rt "1" reports true; every other path in this callback
                                // reports false.
                                if (rt.equals("1")) {
                                    dealCustomHttpListener.setBespokeRemove(true);
                                } else {
                                    dealCustomHttpListener.setBespokeRemove(false);
                                }
                            } catch (JSONException e) {
                                dealCustomHttpListener.setBespokeRemove(false);
                                e.printStackTrace();
                            }
                        } else {
                            dealCustomHttpListener.setBespokeRemove(false);
                        }
                    }
                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        dealCustomHttpListener.setBespokeRemove(false);
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }

    /**
     *  排序
     */
    public void SendBespoke_Sort(String sortlist) {
        // sortlist is sent as one opaque string; this method neither checks nor builds its format,
        // which is left to the caller.
        String url = HttpClentLinkNet.getInstants().getBESPOKE_SORT();
        AjaxParams params = new AjaxParams();
        if (Constants.isLogin && Constants.userMode != null) {
            params.put("mobileId", Constants.userMode.getPhone());
            params.put("sortlist",sortlist);
            MyLog.i("server_port", "排序URL>>>>" + url);
            MyLog.i("server_port", "sortlist>>>>" + sortlist);
        }
        HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
                new AjaxCallBack() {
                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        String result = "";
                        if (t != null) {
                            result = t.toString();
                            MyLog.i("server_port", "排序定制返回结果>>>>" + result);
                        }
                        if (StringUtils.isNotEmpty(result)) {
                            try {
                                JSONObject cp = new JSONObject(result);
                                String rt = "";
                                if (cp.has("rt")) {
                                    rt = cp.getString("rt");
                                }
                                // As in the other callbacks, only rt "1" counts as a saved order.
                                if (rt.equals("1")) {
                                    dealCustomHttpListener.setBespokeSort(true);
                                } else {
                                    dealCustomHttpListener.setBespokeSort(false);
                                }
                            } catch (JSONException e) {
                                dealCustomHttpListener.setBespokeSort(false);
                                e.printStackTrace();
                            }
                        } else {
                            // A null or empty body reports the sort as failed.
                            dealCustomHttpListener.setBespokeSort(false);
                        }
                    }
                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        // Failures report false before the base class handles them.
                        dealCustomHttpListener.setBespokeSort(false);
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }

    /**
     * The single receiver for all four Send methods' results; setDealCustomHttpListener replaces
     * it rather than adding a second one.
     */
    private DealCustomHttpListener dealCustomHttpListener;

    /**
     * Each method receives one Send method's outcome: setBespokeBean gets the parsed bean or null,
     * and the other three get true only when the server answered rt "1".
     */
    public interface DealCustomHttpListener {
        void setBespokeBean(BespokeBean bespokeBean);
        void setBespokeAdd(boolean rt);
        void setBespokeRemove(boolean rt);
        void setBespokeSort(boolean rt);
    }

    public DealCustomHttpListener getDealCustomHttpListener() {
        return dealCustomHttpListener;
    }

    /**
     * Set this before calling any Send method, since each callback calls the listener without
     * checking it.
     */
    public void setDealCustomHttpListener(
            DealCustomHttpListener dealCustomHttpListener) {
        this.dealCustomHttpListener = dealCustomHttpListener;
    }
}
