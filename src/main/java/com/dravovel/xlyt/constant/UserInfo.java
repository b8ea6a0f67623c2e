/*
 * Static helpers around the signed-in user, whose state lives in Constants.userMode and
 * Constants.userBean. getUser and getInfo stand in empty objects when these are null, so most
 * helpers chain getters without null checks. They read account balances by account type, test
 * roles and host membership, and turn growth or intimacy values into levels. The level helpers
 * read rule lists that getLevelRule fills, first from SPUtils and then from UserApi, so they
 * return "" until a rule list has been loaded. logout clears this state along with the saved
 * login, IM and bubble preferences.
 */
package com.dravovel.xlyt.constant;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.igexin.sdk.PushManager;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.UserLevelBean;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.nim.NimApi;
import com.dravovel.xlyt.Api.nim.mode.NimUserBean;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.UserLevelInfo;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.nim.cache.DemoCache;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.dravovel.xlyt.module.nim.preference.Preferences;
import com.dravovel.xlyt.module.play.reply.GuardBubble;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 用户信息 <br>
 */
public class UserInfo {
    public static final String TEST_USER_ID = "16";

    /**
     * 获取用户信息
     *
     * @return
     */
    public static UserMode getUser() {
        // A fresh UserMode is returned and not stored when no user is set, so values set on it are
        // lost.
        return Constants.userMode == null ? new UserMode() : Constants.userMode;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static UserBean getInfo() {
        // As with getUser, the empty UserBean is not kept in Constants, so setters reached through
        // it do not persist.
        return Constants.userBean == null ? new UserBean() : Constants.userBean;
    }


    /**
     * Ends the session by unbinding the push alias, dropping the in-memory user, clearing saved
     * credentials, the bubble name and the IM account and token, and then asking
     * RefreshTokenService for a common token.
     */
    public static void logout(Context context) {
        // This must run before userMode is nulled, because afterwards getUser().getId() would come
        // from an empty UserMode.
        PushManager.getInstance().unBindAlias(context, UserInfo.getUser().getId(), true);
        Constants.isLogin = false;
        Constants.userMode = null;
        Constants.userBean = null;
        SharePreferenceDataUtil.setSharedStringData(context, "loginpassword", "");
        SharePreferenceDataUtil.setSharedStringData(context, "openId", "");
        SPUtils.getInstance(context).putString("bubbleName","");
        DemoCache.setAccount("");
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");
        RefreshTokenService.getInstence().getCommonToken(1);
    }


    //网易云信登录
    public static void createImUser(Context context) {
        // Registers an IM user keyed by Constants.MAC through NimApi, and on success logs into IM
        // with the accid and token it returns; only the success callback is overridden here.
        new NimApi().createUser(context, Constants.MAC, new CallBack<NimUserBean>(context) {
            @Override
            public void onResultOk(NimUserBean bean) {
                super.onResultOk(bean);
                IMHelper.imLogin(bean.getEntity().getAccid(), bean.getEntity().getToken(), null);
            }
        });
    }

    /**
     * 是否设置了交易密码
     *
     * @return
     */
    public static boolean hasPayPwd() {
        // True only when con, alipayInfo and a non-empty withdrawal password are all present.
        return getInfo().getCon() != null
                && getInfo().getCon().getAlipayInfo() != null
                && !TextUtils.isEmpty(getInfo().getCon().getAlipayInfo().getWithdrawalPass());
    }

    /**
     * 支付宝dto信息
     *
     * @return
     */
    public static UserBean.ConBean.AlipayInfo getPayInfo() {
        // Falls back to a new, unstored AlipayInfo when con or alipayInfo is missing.
        return getInfo().getCon() != null &&
                getInfo().getCon().getAlipayInfo() != null ? getInfo().getCon().getAlipayInfo() : new UserBean.ConBean.AlipayInfo();
    }

    /**
     * 获取积分
     *
     * @return
     */
    public static double getSumScore() {
        // Account entries carry a type code, and the Javadoc labels 0 as score, 1 as balance and 2
        // as coins. This returns sumMoney from the first type-0 entry, or 0 when there is no con,
        // no list or no match.
        if (getInfo().getCon() != null && getInfo().getCon().getAccountInfo() != null) {
            List<UserBean.ConBean.AccountInfoBean> list = getInfo().getCon().getAccountInfo();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountType() == 0) {
                    return list.get(i).getSumMoney();
                }
            }
        }
        return 0;
    }

    /**
     * 获取积分
     *
     * @return
     */
    public static double getScore() {
        // Same type-0 search as getSumScore, but it returns balanceMoney rather than sumMoney.
        if (getInfo().getCon() != null && getInfo().getCon().getAccountInfo() != null) {
            List<UserBean.ConBean.AccountInfoBean> list = getInfo().getCon().getAccountInfo();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountType() == 0) {
                    return list.get(i).getBalanceMoney();
                }
            }
        }
        return 0;
    }

    /**
     * 设置积分
     *
     * @param score
     */
    public static void setScore(double score) {
        // Unlike the getters, which stop at the first match, this writes to every type-0 entry.
        // Without con or an account list it does nothing.
        if (getInfo().getCon() != null && getInfo().getCon().getAccountInfo() != null) {
            List<UserBean.ConBean.AccountInfoBean> list = getInfo().getCon().getAccountInfo();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountType() == 0) {
                    list.get(i).setBalanceMoney(score);
                }
            }
        }
    }
    /**
     * 获取余额
     *
     * @return
     */
    public static double getBalance() {
        // Returns balanceMoney from the first type-1 entry, or 0.
        if (getInfo().getCon() != null && getInfo().getCon().getAccountInfo() != null) {
            List<UserBean.ConBean.AccountInfoBean> list = getInfo().getCon().getAccountInfo();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountType() == 1) {
                    return list.get(i).getBalanceMoney();
                }
            }
        }
        return 0;
    }

    /**
     * 设置余额
     */
    public static void setBalance(double banlance) {
        // Writes to every type-1 entry, and is silently skipped when no account list is loaded.
        if (getInfo().getCon() != null && getInfo().getCon().getAccountInfo() != null) {
            List<UserBean.ConBean.AccountInfoBean> list = getInfo().getCon().getAccountInfo();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountType() == 1) {
                    list.get(i).setBalanceMoney(banlance);
                }
            }
        }
    }

    /**
     * 获取金币
     *
     * @return
     */
    public static long getMoney() {
        // The cast truncates toward zero, so a balance of 12.9 is returned as 12.
        if (getInfo().getCon() != null && getInfo().getCon().getAccountInfo() != null) {
            List<UserBean.ConBean.AccountInfoBean> list = getInfo().getCon().getAccountInfo();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountType() == 2) {
                    return (long) list.get(i).getBalanceMoney();
                }
            }
        }
        return 0l;
    }

    /**
     * 设置金币显示信息
     */
    public static void setMoney(long money) {
        // The long widens to double on storage, so getMoney reads back the same whole value.
        if (getInfo().getCon() != null && getInfo().getCon().getAccountInfo() != null) {
            List<UserBean.ConBean.AccountInfoBean> list = getInfo().getCon().getAccountInfo();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountType() == 2) {
                    list.get(i).setBalanceMoney(money);
                }
            }
        }
    }


    /**
     * 是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        // Only userMode is tested here; the Constants.isLogin flag that logout resets is not read.
        return Constants.userMode != null;
    }

    /**
     * 获取专家id
     *
     * @return
     */
    public static String getExpertId() {
        // "0" is the fallback when userBean, con or baseInfo is missing, and isExpert treats "0"
        // as not an expert.
        return Constants.userBean != null &&
                Constants.userBean.getCon() != null &&
                Constants.userBean.getCon().getBaseInfo() != null
                ? Constants.userBean.getCon().getBaseInfo().getExpertId() : "0";
    }

    /**
     * 是否登陆过，并且是专家
     *
     * @return
     */
    public static boolean isExpert() {
        return !"0".equals(getExpertId());
    }

    public static boolean isPresenter(String isPresenter) {
        // The argument must not be null, since equals is called on it; only "1" counts as a
        // presenter.
        return isPresenter.equals("1");
    }

    public static boolean isPraise(int isPraise) {
        return isPraise == 1;
    }

    public static boolean canDelete(String id) {
        // An empty or null id can never be deleted. Otherwise the id must equal the current user's
        // anchorpersonId or user id.
        if (TextUtils.isEmpty(id)) return false;
        if (id.equals(getUser().getAnchorpersonId())) return true;
        else return id.equals(getUser().getId());
    }

    public static String getAnchorpersonUserId() {
        // Role 0 users are identified by their own id and every other role by anchorpersonId. With
        // no user set, both come from an empty UserMode.
        return getUser().getRole() == 0 ? getUser().getId() : getUser().getAnchorpersonId();
    }

    public static String getUserIdByIsHost(String isPresent) {
        // "1" selects anchorpersonId and any other non-null value selects the user id; a null
        // argument throws.
        return isPresenter(isPresent) ? UserInfo.getUser().getAnchorpersonId() : UserInfo.getUser().getId();
    }

    /**
     * 根据节目id判断当前用户是否是当前节目的预告嘉宾 true是，false否
     *
     * @param programId
     * @return
     */
    public static boolean isProgramHost(String programId) {
        // Role 0 users and users with no stored programId are never hosts.
        if (TextUtils.isEmpty(programId)) return false;
        if (getUser().getRole() == 0) return false;
        if (TextUtils.isEmpty(getUser().getProgramId())) return false;
        // Matches programId as a whole id within the stored programId string.
        return containsId(getUser().getProgramId(), programId);
    }

    private static boolean containsId(String ids, String id) {
        // Pattern.quote makes the id match literally, and the id must be bounded by the string's
        // ends or by a non-alphanumeric character. For example, in "12,345" the id "345" matches,
        // but "34" does not, because it sits between 3 and 5.
        return Pattern.compile("(^|[^A-Za-z0-9])" + Pattern.quote(id) + "($|[^A-Za-z0-9])")
                .matcher(ids).find();
    }

    /**
     * 根据视频id判断当前用户是否是当前视频的预告嘉宾 true是，false否
     *
     * @param id
     * @return
     */
    public static boolean isVideoHost(String id) {
        // Empty ids, role 0 users and users with no stored videoId all give false.
        if (TextUtils.isEmpty(id)) return false;
        if (getUser().getRole() == 0) return false;
        else {
            if (TextUtils.isEmpty(getUser().getVideoId())) return false;
            // Whole-id test on the stored videoId string, as in isProgramHost.
            return containsId(getUser().getVideoId(), id);
        }
    }

    public static String isAnchorPerson() {
        if (Constants.userMode == null) {
            return "0";
        }
        // Logged-out users and any role other than 1 give "0".
        return Constants.userMode.getRole() == 1 ? "1" : "0";//1为嘉宾
    }

    /**
     * true为嘉宾
     *
     * @return
     */
    public static boolean isAnchor() {
        if (Constants.userMode == null) {
            return false;
        }
        // Boolean form of isAnchorPerson, with the same role-1 rule.
        return Constants.userMode.getRole() == 1;//1为嘉宾
    }

    public static String getAnchorId() {
        if (Constants.userMode == null) {
            return "";
        }
        // An empty string means logged out or not role 1, so callers cannot tell these two cases
        // apart.
        return Constants.userMode.getRole() == 1 ? Constants.userMode.getAnchorpersonId() : "";//1为嘉宾
    }

    /**
     * 根据列表判断是否为该栏目嘉宾
     *
     * @param anchorpersonBeen
     * @return true为嘉宾
     */
    public static boolean isAnchor(List<AnchorpersonListEntity> anchorpersonBeen) {
        // Entries with a null anchorpersonId are skipped. The rest are compared with
        // getAnchorpersonUserId, so a role 0 user matches on their own user id.
        if (anchorpersonBeen == null || anchorpersonBeen.size() == 0) return false;
        for (AnchorpersonListEntity anchor : anchorpersonBeen) {
            if (anchor.getAnchorpersonId() == null) continue;
            if (anchor.getAnchorpersonId().equals(getAnchorpersonUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据列表获取主持人名字
     *
     * @param anchorpersonBeen
     * @return
     */
    public static String getAnchorpersonName(List<AnchorpersonListEntity> anchorpersonBeen) {
        if (anchorpersonBeen == null || anchorpersonBeen.size() == 0) return "";
        // Appends each name followed by a full-width comma and drops the final character. For
        // example, names A and B give "A，B".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < anchorpersonBeen.size(); i++) {
            sb.append(anchorpersonBeen.get(i).getAnchorpersonName());
            sb.append("，");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 根据列表获取嘉宾id
     *
     * @param anchorpersonBeen
     * @return
     */
    public static String getAnchorIds(List<ColumnAnchorInfo.ColumnAnchorBean> anchorpersonBeen) {
        if (anchorpersonBeen == null || anchorpersonBeen.size() == 0) return "";
        // The same join as getAnchorpersonName but with an ASCII comma, so ids 3 and 7 give "3,7".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < anchorpersonBeen.size(); i++) {
            sb.append(anchorpersonBeen.get(i).getAnchorpersonId());
            sb.append(",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 获取邀请码
     *
     * @return
     */
    public static String getInviteCode() {
        // An empty string covers a missing con, missing baseInfo or an empty code.
        return getInfo().getCon() != null &&
                getInfo().getCon().getBaseInfo() != null &&
                !TextUtils.isEmpty(getInfo().getCon().getBaseInfo().getInvitationCode()) ? getInfo().getCon().getBaseInfo().getInvitationCode() : "";
    }

    public static void setLevelInfo(UserLevelInfo userLevelInfo) {
        // A null level is ignored, and so is a level set while no con is loaded, which includes
        // the logged-out case.
        if (userLevelInfo == null) return;
        if (getInfo().getCon() == null) return;
        getInfo().getCon().setUserLevelInfo(userLevelInfo);
    }

    public static UserLevelInfo getUserLevelInfo() {
        // The returned empty UserLevelInfo has no growth value, so getUserLevel then starts from
        // 0.
        return getInfo().getCon() != null &&
                getInfo().getCon().getUserLevelInfo() != null ? getInfo().getCon().getUserLevelInfo() : new UserLevelInfo();
    }

    /**
     * Type "1" loads the growth rules into levelBean under "level_rule", and type "2" loads the
     * intimacy rules into intimacyLevelBean under "intimacy_level_rule". The cached copy is read
     * at once so levels can be computed before the request returns. Any other type skips the
     * cache, yet the request is still sent and its result ignored.
     */
    public static void getLevelRule(Context context, String gradeType) {
        if ("2".equals(gradeType)) {
            Constants.intimacyLevelBean = SPUtils.getInstance(context).getObj("intimacy_level_rule", UserLevelBean.class);
        } else if ("1".equals(gradeType)) {
            Constants.levelBean = SPUtils.getInstance(context).getObj("level_rule", UserLevelBean.class);
        }
        new UserApi().getIntegralGrade(context, gradeType, new CallBack<UserLevelBean>(context) {
            @Override
            public void onResultOk(UserLevelBean result) {
                super.onResultOk(result);
                if (!TextUtils.isEmpty(gradeType)) {
                    if ("2".equals(gradeType)) {
                        // Only a non-empty rule list replaces the cached and in-memory rules, so
                        // an empty response keeps the previous ones.
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            Constants.intimacyLevelBean = result;
                            SPUtils.getInstance(context).putObj("intimacy_level_rule", result);
                        }
                    } else if ("1".equals(gradeType)) {
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            Constants.levelBean = result;
                            SPUtils.getInstance(context).putObj("level_rule", result);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取用户个人亲密度等级
     *
     * @return
     */
    public static String getUserIntimacyLevel(String familiarity) {
        // A null or empty value counts as 0, and text that is not numeric makes Double.valueOf
        // throw NumberFormatException.
        double userIntimacy = 0;
        if (!TextUtils.isEmpty(familiarity))
            userIntimacy = Double.valueOf(familiarity);
        YLog.i("亲密度值 = " + userIntimacy);
        int level = 1;
        UserLevelBean bean = Constants.intimacyLevelBean;
        if (bean == null || bean.getCon() == null || bean.getCon().size() == 0) {
            YLog.e("没有亲密度等级规则...");
            return "";
        }
        // Each levelRange is read as an upper bound, with values in order. With bounds 100, 300
        // and 600, the value 50 gives level 1, 200 gives 2 and 450 gives 3. The value 700 passes
        // every bound and takes the last branch, so it also gives level 3. With a single rule the
        // loop never runs and the level stays 1.
        for (int i = 1; i < bean.getCon().size(); i++) {
            double preVehicleValue = Double.valueOf(bean.getCon().get(i - 1).getLevelRange());
            double myVehicleValue = Double.valueOf(bean.getCon().get(i).getLevelRange());
            if (userIntimacy <= preVehicleValue) {
                level = i - 1 + 1;
                break;
            } else if (userIntimacy > preVehicleValue && userIntimacy <= myVehicleValue) {
                level = i + 1;
                break;
            } else if (i == bean.getCon().size() - 1 && userIntimacy >= myVehicleValue) {
                level = i + 1;
                break;
            }
        }
        YLog.i("亲密度等级level = " + level);
        return String.valueOf(level);
    }

    /**
     * 获取用户等级
     *
     * @return
     */
    public static String getUserLevel() {
        // Same level search as getUserIntimacyLevel, but over levelBean and the stored growth
        // value.
        String growthValue = UserInfo.getUserLevelInfo().getGrowthValue();
        double userLevel = 0;
        if (!TextUtils.isEmpty(growthValue))
            userLevel = Double.valueOf(growthValue);
        YLog.i("成长值 = " + userLevel);
        int level = 1;
        UserLevelBean bean = Constants.levelBean;
        if (bean == null || bean.getCon() == null || bean.getCon().size() == 0) {
            YLog.e("没有成长值等级规则...");
            return "";
        }
        for (int i = 1; i < bean.getCon().size(); i++) {
            double preVehicleValue = Double.valueOf(bean.getCon().get(i - 1).getLevelRange());
            double myVehicleValue = Double.valueOf(bean.getCon().get(i).getLevelRange());
            if (userLevel <= preVehicleValue) {
                level = i - 1 + 1;
                break;
            } else if (userLevel > preVehicleValue && userLevel <= myVehicleValue) {
                level = i + 1;
                break;
            } else if (i == bean.getCon().size() - 1 && userLevel >= myVehicleValue) {
                level = i + 1;
                break;
            }
        }
        YLog.i("用户等级level = " + level);
        return String.valueOf(level);
    }

    public static String isGuardAnchor(List<ColumnAnchorInfo.ColumnAnchorBean> anchorInfoList) {
        // "1" if any anchor entry has isGuard "1", otherwise "0", including for a null or empty
        // list.
        if (anchorInfoList == null || anchorInfoList.size() == 0)
            return "0";
        for (int i = 0; i < anchorInfoList.size(); i++) {
            if ("1".equals(anchorInfoList.get(i).getIsGuard())) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * 获取用户气泡
     *
     * @return
     */
    public static GuardBubble getUserBubble(String isGuard) {
        // The "默认" bubble is used when logged out, when no bubble name is saved (logout clears it
        // to ""), when isGuard is "0", or when the saved name is not in bubbleMap. A null isGuard
        // does not equal "0", so it does not force the default.
        String bubbleName = SPUtils.getInstance(CntCenteApp.getInstance()).getString("bubbleName");
        return !isLogin() ? Constants.bubbleMap.get("默认") :
                StringUtils.isEmpty(bubbleName) ? Constants.bubbleMap.get("默认") : "0".equals(isGuard) ? Constants.bubbleMap.get("默认") :
                        Constants.bubbleMap.get(bubbleName) == null ? Constants.bubbleMap.get("默认") : Constants.bubbleMap.get(bubbleName);
    }

    public static GuardBubble getBubbleInfo(String bubbleName) {
        // Same lookup as getUserBubble without the login and guard checks, and any unknown or
        // empty name falls back to "默认".
        return StringUtils.isEmpty(bubbleName) ? Constants.bubbleMap.get("默认") :
                Constants.bubbleMap.get(bubbleName) == null ? Constants.bubbleMap.get("默认") : Constants.bubbleMap.get(bubbleName);
    }

}
