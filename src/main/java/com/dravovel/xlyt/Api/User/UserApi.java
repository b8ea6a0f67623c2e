package com.dravovel.xlyt.Api.User;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.bean.LabelBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.Api.User.bean.RegisterStatusBean;
import com.dravovel.xlyt.Api.User.bean.UpdateIconBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户账号：登录、注册、绑定、资料
 */
public class UserApi {

    /**
     * 手机号密码登录
     */
    public void login(Context context, final String phone, final String password, CallBack<LoginBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("phone", phone);
                map.put("password", password);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/login";
        YRequest.getInstance().post(context, url, LoginBean.class, map, callBack);
    }

    /**
     * 第三方账号登录，loginStyle: 1微信 2QQ 3微博
     */
    public void otherLogin(Context context, final String accountNumber, final String icon, final String nickName, final int loginStyle, CallBack<LoginBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("accountNumber", accountNumber);
                map.put("icon", icon);
                map.put("nickName", nickName);
                map.put("loginStyle", String.valueOf(loginStyle));
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/otherLogin";
        YRequest.getInstance().post(context, url, LoginBean.class, map, callBack);
    }

    /**
     * 注册
     */
    public void register(Context context, final String verificationCode, final String phone, final String password, final String nickName, final String sex, final String contactInfo, final String inviteCode, CallBack<LoginBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("verificationCode", verificationCode);
                map.put("phone", phone);
                map.put("password", password);
                map.put("nickName", nickName);
                map.put("sex", sex);
                map.put("contactInfo", contactInfo);
                map.put("inviteCode", inviteCode);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/register";
        YRequest.getInstance().post(context, url, LoginBean.class, map, callBack);
    }

    /**
     * 个人信息
     */
    public void getUserInfo(Context context, final String userId, CallBack<UserBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/getUserInfo";
        YRequest.getInstance().post(context, url, UserBean.class, map, callBack);
    }

    /**
     * 等级规则，gradeType: 1用户等级 2亲密度等级
     */
    public void getIntegralGrade(Context context, final String gradeType, CallBack<UserLevelBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("gradeType", gradeType);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/getIntegralGrade";
        YRequest.getInstance().post(context, url, UserLevelBean.class, map, callBack);
    }

    /**
     * 手机号是否已注册
     */
    public void getRegisterStatus(Context context, final String phone, CallBack<RegisterStatusBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("phone", phone);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/getRegisterStatus";
        YRequest.getInstance().post(context, url, RegisterStatusBean.class, map, callBack);
    }

    /**
     * 校验邀请码
     */
    public void checkInviteCode(Context context, final String inviteCode, CallBack<BaseBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("inviteCode", inviteCode);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/checkInviteCode";
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }

    /**
     * 绑定账号，type: 0手机号 1微信 2QQ 3微博
     */
    public void userBind(Context context, final String verificationCode, final String accountNumber, final String icon, final String nickName, final String password, final int type, final String userId, final String inviteCode, CallBack<LoginBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("verificationCode", verificationCode);
                map.put("accountNumber", accountNumber);
                map.put("icon", icon);
                map.put("nickName", nickName);
                map.put("password", password);
                map.put("type", String.valueOf(type));
                map.put("userId", userId);
                map.put("inviteCode", inviteCode);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/bind";
        YRequest.getInstance().post(context, url, LoginBean.class, map, callBack);
    }

    /**
     * 解绑账号
     */
    public void userUnbind(Context context, final String accountNumber, final int type, final String userId, CallBack<LoginBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("accountNumber", accountNumber);
                map.put("type", String.valueOf(type));
                map.put("userId", userId);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/unbind";
        YRequest.getInstance().post(context, url, LoginBean.class, map, callBack);
    }

    /**
     * 修改个人资料
     */
    public void updateInfo(Context context, final String userId, final String anchorpersonId, final String nickName, final String name, final String sex, final String birthday, final String address, final String contactInfo, final String type, CallBack<LoginBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
                map.put("anchorpersonId", anchorpersonId);
                map.put("nickName", nickName);
                map.put("name", name);
                map.put("sex", sex);
                map.put("birthday", birthday);
                map.put("address", address);
                map.put("contactInfo", contactInfo);
                map.put("type", type);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/updateInfo";
        YRequest.getInstance().post(context, url, LoginBean.class, map, callBack);
    }

    /**
     * 兴趣标签列表
     */
    public void gettagList(Context context, CallBack<LabelBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/label/list";
        YRequest.getInstance().post(context, url, LabelBean.class, map, callBack);
    }

    /**
     * 保存用户选择的标签
     */
    public void addTagToUser(Context context, final String labelIds, final String userId, CallBack<BaseBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("labelIds", labelIds);
                map.put("userId", userId);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/label/addToUser";
        YRequest.getInstance().post(context, url, BaseBean.class, map, callBack);
    }

    /**
     * 重置密码
     */
    public void resetPassword(Context context, final String phone, final String password, final String oldPassword, final String randomCode, CallBack<LoginBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("phone", phone);
                map.put("password", password);
                map.put("oldPassword", oldPassword);
                map.put("randomCode", randomCode);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/appUser/resetPassword";
        YRequest.getInstance().post(context, url, LoginBean.class, map, callBack);
    }

    /**
     * 说明文字，type: 1邀请说明 2退款说明
     */
    public void selectDescription(Context context, final String type, CallBack<DescriptionBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("type", type);
            }
        });
        String url = HttpClentLinkNet.BaseAddr + "/system/selectDescription";
        YRequest.getInstance().post(context, url, DescriptionBean.class, map, callBack);
    }

    /**
     * 上传头像
     */
    public void updateIcon(Context context, final String userId, final String anchorpersonId, YFile icon, CallBack<UpdateIconBean> callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("userId", userId);
                map.put("anchorpersonId", anchorpersonId);
            }
        });
        List<YFile> fileList = new ArrayList<>();
        fileList.add(icon);
        String url = HttpClentLinkNet.BaseAddr + "/appUser/updateIcon";
        YRequest.getInstance().postFile(context, url, UpdateIconBean.class, map, fileList, callBack);
    }
}
