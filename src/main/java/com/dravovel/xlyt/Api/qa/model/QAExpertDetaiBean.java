/*
 * The expert detail nests everything in one ExpertDetail under object, so every read goes through
 * getObject() first and must allow for it being null. ExpertDetail carries the profile text, a
 * status code, the lowest charge, a rating and the expert's classify tags.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 专家详情
 */
public class QAExpertDetaiBean extends BaseBean {
    private ExpertDetail object;
    public static class ExpertDetail {
        private String expertId;
        private String expertName;
        private String expertIcon;
        private String intro;
        private String detailIntro;
        private int expertStatus;
        /**
         * A long, so the minimum charge is a whole number, the same type as the balance in
         * AlipayOrderBean and ReplyResultBean.
         */
        private long minCharge;
        /**
         * A double, so a fractional rating such as 4.5 fits; the field and its accessors keep the
         * underscore spelling start_level.
         */
        private double start_level;
        /**
         * Reuses QAClassify, so each tag exposes getClassifyId and getClassName.
         */
        private List<QAClassify> classifyList;

        public String getExpertId() {
            return expertId;
        }

        public void setExpertId(String expertId) {
            this.expertId = expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public String getExpertIcon() {
            return expertIcon;
        }

        public void setExpertIcon(String expertIcon) {
            this.expertIcon = expertIcon;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getDetailIntro() {
            return detailIntro;
        }

        public void setDetailIntro(String detailIntro) {
            this.detailIntro = detailIntro;
        }

        public int getExpertStatus() {
            return expertStatus;
        }

        public void setExpertStatus(int expertStatus) {
            this.expertStatus = expertStatus;
        }

        public long getMinCharge() {
            return minCharge;
        }

        public void setMinCharge(long minCharge) {
            this.minCharge = minCharge;
        }

        public double getStart_level() {
            return start_level;
        }

        public void setStart_level(double start_level) {
            this.start_level = start_level;
        }

        public List<QAClassify> getClassifyList() {
            return classifyList;
        }

        public void setClassifyList(List<QAClassify> classifyList) {
            this.classifyList = classifyList;
        }
    }

    public ExpertDetail getObject() {
        return object;
    }

    public void setObject(ExpertDetail object) {
        this.object = object;
    }
}
