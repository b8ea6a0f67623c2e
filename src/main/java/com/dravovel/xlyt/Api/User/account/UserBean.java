/*
 * Models a user-profile reply as nested plain beans under a BaseBean subclass. UserBean holds one
 * ConBean, and ConBean groups the profile into sections: base identity data, admin resource ids,
 * tack data, bound accounts, AlipayInfo withdrawal data, extended counters, a NimBean, a
 * UserLevelInfo and a list of money accounts. Apart from setWithdrawalPass, every accessor only
 * reads or writes its field. Any section that is never set stays null, and any unset numeric field
 * stays 0. The beans share no state and require no call order.
 */
package com.dravovel.xlyt.Api.User.account;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.Api.nim.mode.NimUserBean;
import com.dravovel.xlyt.model.UserLevelInfo;
import com.dravovel.xlyt.util.MD5Util;

import java.util.List;

public class UserBean extends BaseBean {
    /**
     * The field is named object while its accessors are getCon and setCon. Anything that maps by
     * field name sees object, and anything that maps by bean property sees con, so check both uses
     * before renaming either.
     */
    private ConBean object;

    /**
     * Returns null until setCon runs, so callers must check it before reaching baseInfo or any
     * other section.
     */
    public ConBean getCon() {
        return object;
    }

    public void setCon(ConBean con) {
        this.object = con;
    }

    /**
     * Aggregate of all profile sections. Each field is an independent reference that is null until
     * its setter is called.
     */
    public static class ConBean {

        private AdminResourceBean adminResource;
        private BaseInfoBean baseInfo;
        private TackInfoBean tackInfo;
        /**
         * bindList and accountInfo stay null, not empty, when never set, so iterate them only
         * after a null check.
         */
        private List<BindListBean> bindList;
        private AlipayInfo alipayInfo;
        private UserExtendInfo userExtendInfo;
        /**
         * nimInfo reuses the nested bean type declared in NimUserBean rather than a class defined
         * here.
         */
        private NimUserBean.NimBean nimInfo;
        private UserLevelInfo userLevelInfo;
        private List<AccountInfoBean> accountInfo;
        public UserLevelInfo getUserLevelInfo() {
            return userLevelInfo;
        }

        public void setUserLevelInfo(UserLevelInfo userLevelInfo) {
            this.userLevelInfo = userLevelInfo;
        }

        public NimUserBean.NimBean getNimInfo() {
            return nimInfo;
        }

        public void setNimInfo(NimUserBean.NimBean nimInfo) {
            this.nimInfo = nimInfo;
        }
        public List<AccountInfoBean> getAccountInfo() {
            return accountInfo;
        }

        public void setAccountInfo(List<AccountInfoBean> accountInfo) {
            this.accountInfo = accountInfo;
        }


        public AdminResourceBean getAdminResource() {
            return adminResource;
        }

        public void setAdminResource(AdminResourceBean adminResource) {
            this.adminResource = adminResource;
        }

        public BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BaseInfoBean baseInfo) {
            this.baseInfo = baseInfo;
        }

        public TackInfoBean getTackInfo() {
            return tackInfo;
        }

        public void setTackInfo(TackInfoBean tackInfo) {
            this.tackInfo = tackInfo;
        }

        public List<BindListBean> getBindList() {
            return bindList;
        }

        public void setBindList(List<BindListBean> bindList) {
            this.bindList = bindList;
        }

        public AlipayInfo getAlipayInfo() {
            return alipayInfo;
        }

        public void setAlipayInfo(AlipayInfo alipayInfo) {
            this.alipayInfo = alipayInfo;
        }

        public UserExtendInfo getUserExtendInfo() {
            return userExtendInfo;
        }

        public void setUserExtendInfo(UserExtendInfo userExtendInfo) {
            this.userExtendInfo = userExtendInfo;
        }

        /**
         * Six primitive int counters. An unset counter reads as 0, so a real count of 0 cannot be
         * told apart from a missing value.
         */
        public static class UserExtendInfo {
            private int followNum;
            private int collectNum;
            private int collectNewsNum;
            private int collectShort;
            private int albumNum;
            private int columnNum;

            public int getFollowNum() {
                return followNum;
            }

            public void setFollowNum(int followNum) {
                this.followNum = followNum;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public int getCollectNewsNum() {
                return collectNewsNum;
            }

            public void setCollectNewsNum(int collectNewsNum) {
                this.collectNewsNum = collectNewsNum;
            }

            public int getCollectShort() {
                return collectShort;
            }

            public void setCollectShort(int collectShort) {
                this.collectShort = collectShort;
            }

            public int getAlbumNum() {
                return albumNum;
            }

            public void setAlbumNum(int albumNum) {
                this.albumNum = albumNum;
            }

            public int getColumnNum() {
                return columnNum;
            }

            public void setColumnNum(int columnNum) {
                this.columnNum = columnNum;
            }
        }

        /**
         * Withdrawal details. withdrawalPass is the only field in these beans whose setter changes
         * its input before storing it.
         */
        public static class AlipayInfo {
            private String alipayAccount;
            private String realName;
            private String withdrawalPass;
            private String withdrawalPhone;

            public String getAlipayAccount() {
                return alipayAccount;
            }

            public void setAlipayAccount(String alipayAccount) {
                this.alipayAccount = alipayAccount;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            /**
             * Returns whatever digest setWithdrawalPass stored. Passing this value back into
             * setWithdrawalPass would store a hash of the hash rather than the same value.
             */
            public String getWithdrawalPass() {
                return withdrawalPass;
            }

            // Stores the MD5 hash of the given password, not the password itself
            public void setWithdrawalPass(String password) {
                // A reader that fills beans through setters would hash an incoming withdrawalPass
                // once more, while one that writes fields directly would store it unchanged.
                this.withdrawalPass = MD5Util.MD5(password);
            }

            public String getWithdrawalPhone() {
                return withdrawalPhone;
            }

            public void setWithdrawalPhone(String withdrawalPhone) {
                this.withdrawalPhone = withdrawalPhone;
            }
        }

        /**
         * One bound account: a string account number, a nickname and an integer type code.
         */
        public static class BindListBean {
            private String accountNumber;
            private String nickName;
            /**
             * type is a primitive int, so an entry whose type was never set reads as 0.
             */
            private int type;

            public String getAccountNumber() {
                return accountNumber;
            }

            public void setAccountNumber(String accountNumber) {
                this.accountNumber = accountNumber;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * String-only bean; each getter returns null until the matching setter has run.
         */
        public static class TackInfoBean {
            private String tackId;
            private String tackLogo;
            private String tackModel;
            private String tackName;
            private String tackPlayUrl;
            private String tackRadio;

            public String getTackId() {
                return tackId;
            }

            public void setTackId(String tackId) {
                this.tackId = tackId;
            }

            public String getTackLogo() {
                return tackLogo;
            }

            public void setTackLogo(String tackLogo) {
                this.tackLogo = tackLogo;
            }

            public String getTackModel() {
                return tackModel;
            }

            public void setTackModel(String tackModel) {
                this.tackModel = tackModel;
            }

            public String getTackName() {
                return tackName;
            }

            public void setTackName(String tackName) {
                this.tackName = tackName;
            }

            public String getTackPlayUrl() {
                return tackPlayUrl;
            }

            public void setTackPlayUrl(String tackPlayUrl) {
                this.tackPlayUrl = tackPlayUrl;
            }

            public String getTackRadio() {
                return tackRadio;
            }

            public void setTackRadio(String tackRadio) {
                this.tackRadio = tackRadio;
            }
        }

        /**
         * Identity fields. lastTime and userBrithday are plain strings, so any date parsing or
         * formatting happens in callers.
         */
        public static class BaseInfoBean {
            private String adminId;
            private String appUserId;
            private String expertId;
            private String lastTime;
            private String nickName;
            private String userAddress;
            private String userBrithday;
            private String userIcon;
            private String userName;
            /**
             * userSex and user_type are ints that default to 0. user_type keeps its underscore in
             * the accessor names getUser_type and setUser_type.
             */
            private int userSex;
            private int user_type;
            private String invitationCode;

            public String getAdminId() {
                return adminId;
            }

            public void setAdminId(String adminId) {
                this.adminId = adminId;
            }

            public String getAppUserId() {
                return appUserId;
            }

            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }

            public String getExpertId() {
                return expertId;
            }

            public void setExpertId(String expertId) {
                this.expertId = expertId;
            }

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(String userAddress) {
                this.userAddress = userAddress;
            }

            public String getUserBrithday() {
                return userBrithday;
            }

            public void setUserBrithday(String userBrithday) {
                this.userBrithday = userBrithday;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getUserSex() {
                return userSex;
            }

            public void setUserSex(int userSex) {
                this.userSex = userSex;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(String invitationCode) {
                this.invitationCode = invitationCode;
            }
        }

        /**
         * Three string ids, each null until set.
         */
        public static class AdminResourceBean {
            private String broadcastId;
            private String programId;
            private String videoId;

            public String getBroadcastId() {
                return broadcastId;
            }

            public void setBroadcastId(String broadcastId) {
                this.broadcastId = broadcastId;
            }

            public String getProgramId() {
                return programId;
            }

            public void setProgramId(String programId) {
                this.programId = programId;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }
        /**
         * One entry of the accountInfo list. The list holds entries in whatever order
         * setAccountInfo received them, so find an account by comparing accountType, not by its
         * position.
         */
        public static class AccountInfoBean {
            /**
             * Amounts are doubles, so arithmetic on them follows binary floating point. For
             * example, adding 0.1 and 0.2 gives 0.30000000000000004, not 0.3.
             */
            private double balanceMoney;
            private double sumMoney;
            private int accountType;

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public double getBalanceMoney() {
                return balanceMoney;
            }

            public void setBalanceMoney(double balanceMoney) {
                this.balanceMoney = balanceMoney;
            }

            public double getSumMoney() {
                return sumMoney;
            }

            public void setSumMoney(double sumMoney) {
                this.sumMoney = sumMoney;
            }
        }
    }
}
