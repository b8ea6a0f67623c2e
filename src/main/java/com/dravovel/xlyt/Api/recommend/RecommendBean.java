package com.dravovel.xlyt.Api.recommend;

import com.dravovel.xlyt.model.AppBaseBean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean extends AppBaseBean {
    private List<ConBean> con;
    private List<BannerListBean> bannerList;
    private List<BannerListBean> advertList;
    private List<TurnBean> turnList;

    public List<ConBean> getCon() { return con; }
    public void setCon(List<ConBean> con) { this.con = con; }
    public List<BannerListBean> getBannerList() { return bannerList; }
    public List<BannerListBean> getAdvertList() { return advertList; }
    public List<TurnBean> getTurnList() { return turnList; }

    public static class BannerListBean implements Serializable {
    }

    public static class TurnBean implements Serializable {
    }

    public static class ConBean implements Serializable {
        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() { return detailList; }
        public void setDetailList(List<DetailListBean> detailList) { this.detailList = detailList; }

        public static class DetailListBean implements Serializable {
        }
    }
}
