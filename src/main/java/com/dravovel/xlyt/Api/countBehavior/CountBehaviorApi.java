/*
 * Reports user-behaviour events by building parameter maps and posting them. Most go to
 * HttpClentLinkNet.User_Behavior paths and the rest to BaseAddr paths. Every post except
 * appUserRecord's passes no callback, so the response is not handled. The private getMap adds the
 * shared identity fields, using the logged-in user's id when Constants.isLogin and userMode are
 * set, and Constants.MAC otherwise. countApp first fetches the client IP and then records the
 * visit, storing that IP in Constants.IP; CommentApi.sendComment later sends that value as
 * uploadIp.
 */
package com.dravovel.xlyt.Api.countBehavior;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class CountBehaviorApi implements CountBehaviorDao {
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static CountBehaviorApi mInstance;

    /**
     * Private so instances are obtained only through getInstance.
     */
    private CountBehaviorApi() {

    }

    public static CountBehaviorApi getInstance() {
        if (mInstance == null) {
            mInstance = new CountBehaviorApi();
        }
        return mInstance;
    }

    /**
     * A GET with the base map and a raw okhttp Callback; countApp expects a JSON body with an "ip"
     * field.
     */
    public void getIpAddress(Callback callback) {
        HashMap<String, String> map = HttpMap.getMap();
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/getUserIp";
        YRequest.getInstance().get(url, map, callback);
    }

    /**
     * typeName lets one helper file the event type under different keys. For example,
     * countDuration calls getMap("businessType", "3"), which yields businessType=3 plus the shared
     * identity fields.
     */
    private HashMap<String, String> getMap(final String typeName, final String type) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put(typeName, type);
                map.put("systemName", "熊猫听听");
                map.put("systemCode", HttpClentLinkNet.providerCode);
                map.put("appName", "熊猫听听");
                map.put("appType", "2");
                // Falls back to Constants.MAC as userId when not logged in, or when userMode is
                // null even though logged in.
                if (Constants.isLogin && Constants.userMode != null) {
                    map.put("userId", Constants.userMode.getId());
                } else {
                    map.put("userId", Constants.MAC);
                }
            }
        });
        return map;
    }

    @Override
    public void countApp(final Context context, final String type) {
        getIpAddress(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                countUser(context, type, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null || response.body() == null) {
                    countUser(context, type, "");
                } else {
                    // string() consumes the response body, so it is read once into result and
                    // parsed from there.
                    String result = response.body().string();//得到结果
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String ip = "";
                        // A body without an "ip" key leaves ip as ""; malformed JSON falls into
                        // the catch below.
                        if (jsonObject.has("ip")) {
                            ip = jsonObject.getString("ip");
                            YLog.i("ip地址： " + ip);
                        }
                        countUser(context, type, ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                        countUser(context, type, "");
                    }
                }
            }
        });
    }

    private void countUser(Context context, String type, String ip) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/app";
        // The device id from TelephonyManager is sent as imei; os and deviceName are sent as empty
        // strings.
        TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = mTm.getDeviceId();
        HashMap<String, String> map = getMap("type", type);
        // Storing the IP here, before posting, is what makes it available to
        // CommentApi.sendComment as uploadIp.
        Constants.IP = ip;
        map.put("imei", imei);
        map.put("os", "");
        map.put("sysVersion", Build.VERSION.RELEASE);
        map.put("deviceName", "");
        map.put("manufacturer", Build.MANUFACTURER);
        // Joined as width x height; for example, 1080 and 1920 give "1080x1920".
        map.put("distinguishability", Constants.screenWidth + "x" + Constants.screenHeight);
        map.put("phoneModel", Build.MODEL);
        map.put("mac", Constants.MAC);//设备ID
        map.put("ip", ip);
        YRequest.getInstance().post(url, map);
    }


    @Override
    public void countFreq(final String type, final String freqId, final String freqName) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/freq";
        HashMap<String, String> map = getMap("type", type);
        map.put("freqId", freqId);
        map.put("freqName", freqName);
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countAlbum(final String type, final String albumId, final String albumName) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/album";
        HashMap<String, String> map = getMap("type", type);
        map.put("albumId", albumId);
        map.put("albumName", albumName);
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countSingle(final String type, final String albumId, final String albumCode, final String singleId, final String singleCode) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/single";
        HashMap<String, String> map = getMap("type", type);
        map.put("albumId", albumId);
        map.put("albumCode", albumCode);
        map.put("singleId", singleId);
        map.put("singleCode", singleCode);
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countNews(final String type, final String newsId, final String newsName) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/news";
        HashMap<String, String> map = getMap("type", type);
        map.put("newsId", newsId);
        map.put("newsName", newsName);
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countModules(final String type, final String modulesId, final String modulesName) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/modules";
        // type must be non-null because equals is called on it. A type of "2" also saves the
        // module id and name in Constants for other code to read.
        if (type.equals("2")) {
            Constants.modulesId = modulesId;
            Constants.modulesName = modulesName;
        }
        HashMap<String, String> map = getMap("type", type);
        map.put("modulesId", modulesId);
        map.put("modulesName", modulesName);
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countProgram(final String type, final String freqId, final String freqName, final String programId, final String programName) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/program";
        HashMap<String, String> map = getMap("type", type);
        map.put("freqId", freqId);
        map.put("freqName", freqName);
        map.put("programId", programId);
        map.put("programName", programName);
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countDuration(final String type, final String businessId, final String startTime, final String endTime) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/duration";
        // The type goes under "businessType" here instead of "type".
        HashMap<String, String> map = getMap("businessType", type);
        map.put("businessId", businessId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countUserAction(final String pid, final String cid, final String providerCode, final String type, final String channelType) {
        // Posts to BaseAddr rather than User_Behavior, builds its own map without getMap's fields,
        // and sends the identity as "uid".
        String url = HttpClentLinkNet.BaseAddr + "/phoneUser/record";

        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("cid", cid);
                map.put("pid", pid);
                map.put("providerCode", providerCode);
                map.put("type", type);
                String uid;
                if (Constants.isLogin && Constants.userMode != null) {
                    uid = Constants.userMode.getId();
                } else {
                    uid = Constants.MAC;
                }
                map.put("uid", uid);

                // channelType is added only when non-empty, so a null or "" value leaves the key
                // out.
                if (!TextUtils.isEmpty(channelType)) {
                    map.put("channelType", channelType);
                }
            }
        });

        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countUserLogin() {
        // Status "1" with type "1"; countUserStart sends these same parameters, and
        // countUserLogout differs only by status "2".
        String url = HttpClentLinkNet.BaseAddr + "/phoneUser/iphoneNotice";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("status", "1");
                map.put("type", "1");
                map.put("uuid", Constants.MAC);
            }
        });
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countUserLogout() {
        String url = HttpClentLinkNet.BaseAddr + "/phoneUser/iphoneNotice";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("status", "2");
                map.put("type", "1");
                map.put("uuid", Constants.MAC);
            }
        });
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countUserStart() {
        String url = HttpClentLinkNet.BaseAddr + "/phoneUser/iphoneNotice";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("status", "1");
                map.put("type", "1");
                map.put("uuid", Constants.MAC);
            }
        });
        YRequest.getInstance().post(url, map);
    }

    /**
     * 视频
     *
     * @param modulesId
     * @param modulesName
     * @param type
     * @param videoModulesFalg
     */
    @Override
    public void countVideo(final String modulesId, final String modulesName, final String type, final String videoModulesFalg) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/videoModules";
        HashMap<String, String> map = getMap("type", type);
        map.put("modulesId", modulesId);
        map.put("modulesName", modulesName);
        map.put("videoModulesFalg", videoModulesFalg);
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void playerException(final int errorCode, final String wrongAddress) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/playerException";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("errorCode", String.valueOf(errorCode));
                map.put("phoneModel", Build.MODEL);
                map.put("phoneOperatingSystem", Build.VERSION.RELEASE);
                map.put("phoneType", "2");
                map.put("wrongAddress", wrongAddress);
            }
        });
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void countShare(final String anchorpersonId, final String backListenTime, final String shareBusinessCode, final String shareBusinessId, final int shareBusinessType, final int shareTrench) {
        String url = HttpClentLinkNet.User_Behavior + "/behaviour/share";
        // Repeats getMap's userId fallback and system fields inline, but without getMap's appName
        // and appType.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorpersonId", anchorpersonId);
                map.put("backListenTime", backListenTime);
                map.put("shareBusinessCode", shareBusinessCode);
                map.put("shareBusinessId", shareBusinessId);
                map.put("shareBusinessType", String.valueOf(shareBusinessType));
                map.put("shareTrench", String.valueOf(shareTrench));
                map.put("systemCode", HttpClentLinkNet.providerCode);
                map.put("systemName", "熊猫听听");
                if (Constants.isLogin && Constants.userMode != null) {
                    map.put("userId", Constants.userMode.getId());
                } else {
                    map.put("userId", Constants.MAC);
                }
            }
        });
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void appUserRecord(final String actionType, final String areaType, final String correlateId, final String parentId, final String anchorId, final String type, AppCallBack<AppBaseBean> callBack) {
        String url = HttpClentLinkNet.BaseAddr + "/appUser/record";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("actionType", actionType);
                map.put("areaType", areaType);
                map.put("correlateId", correlateId);
                map.put("parentId", parentId);
                map.put("anchorId", anchorId);
                map.put("recourceType", "1");
                map.put("sysCode", "2010");
                map.put("type", type);
                if (Constants.isLogin && Constants.userMode != null) {
                    map.put("appUserId", Constants.userMode.getId());
                } else {
                    map.put("appUserId", Constants.MAC);
                }
            }
        });
        YRequest.getInstance().post(callBack.getContext(), url, AppBaseBean.class, map, callBack);
    }
}
