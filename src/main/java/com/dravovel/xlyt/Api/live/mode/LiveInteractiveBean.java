/*
 * Describes the live interactive page as three blocks plus their order. broadcastSection holds the
 * broadcasts and the program each one is airing. rankPo holds the ranking as a LiveRankBean.
 * sectionList holds live sections whose rows are LiveSectionDetailsBean. sortNum gives the display
 * order and nextChangeTime travels with the data. Every type here only stores values, and getters
 * return the held references, so lists are shared rather than copied. The path from
 * BroadcastSectionBean to BroadcastDetailsBean to its ConBean is three levels deep, and any step
 * can be null.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.ImgListBean;
import java.util.List;

/**
 * 直播互动页数据：板块排序、广播板块、贡献榜和直播板块列表
 */
public class LiveInteractiveBean extends AppBaseBean {
    /**
     * This one is a long, while ProgramColumnInfo.ObjectBean.nextChangeTime is an int counted in
     * seconds; no unit is stated for this field, so settle it before mixing the two.
     */
    private long nextChangeTime;
    /**
     * Holds boxed Integers, so an element can be null, and unboxing a null into an int throws
     * NullPointerException. For example, [3, 1, 2] shows the list block first, then the broadcast
     * block, then the ranking.
     */
    private List<Integer> sortNum; //1 广播，2 贡献榜，3 列表
    private BroadcastSectionBean broadcastSection;
    /**
     * Typed as LiveRankBean, which extends nothing, so this block carries no base-bean fields.
     */
    private LiveRankBean rankPo;
    private List<SectionListBean> sectionList;

    public long getNextChangeTime() {
        return nextChangeTime;
    }

    public void setNextChangeTime(long nextChangeTime) {
        this.nextChangeTime = nextChangeTime;
    }

    public List<Integer> getSortNum() {
        return sortNum;
    }

    public void setSortNum(List<Integer> sortNum) {
        this.sortNum = sortNum;
    }

    public BroadcastSectionBean getBroadcastSection() {
        return broadcastSection;
    }

    public void setBroadcastSection(BroadcastSectionBean broadcastSection) {
        this.broadcastSection = broadcastSection;
    }

    public LiveRankBean getRankPo() {
        return rankPo;
    }

    public void setRankPo(LiveRankBean rankPo) {
        this.rankPo = rankPo;
    }

    public List<SectionListBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<SectionListBean> sectionList) {
        this.sectionList = sectionList;
    }

    /**
     * The broadcast block; layout is a plain int with no values given here, and it reads 0 when
     * unset.
     */
    public static class BroadcastSectionBean {
        private String sectionId;
        private int layout;
        private String sectionName;
        private List<BroadcastDetailsBean> sectionDetails;

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public int getLayout() {
            return layout;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public List<BroadcastDetailsBean> getSectionDetails() {
            return sectionDetails;
        }

        public void setSectionDetails(List<BroadcastDetailsBean> sectionDetails) {
            this.sectionDetails = sectionDetails;
        }

        /**
         * One broadcast entry; the ids and model types are Strings, while clickCount is an int
         * that defaults to 0.
         */
        public static class BroadcastDetailsBean {
            private String broadCastId;
            private String broadCastName;
            private String radioId;
            /**
             * modelType and interactiveModelType are separate String fields; the name
             * interactiveModelType also appears on ColumnHistoryBean.
             */
            private String modelType;
            private String interactiveModelType;
            private String playUrl;
            private String logoUrl;
            private int clickCount;
            private ConBean con; //正在播出的节目

            public String getBroadCastId() {
                return broadCastId;
            }

            public void setBroadCastId(String broadCastId) {
                this.broadCastId = broadCastId;
            }

            public String getBroadCastName() {
                return broadCastName;
            }

            public void setBroadCastName(String broadCastName) {
                this.broadCastName = broadCastName;
            }

            public String getRadioId() {
                return radioId;
            }

            public void setRadioId(String radioId) {
                this.radioId = radioId;
            }

            public String getModelType() {
                return modelType;
            }

            public void setModelType(String modelType) {
                this.modelType = modelType;
            }

            public String getInteractiveModelType() {
                return interactiveModelType;
            }

            public void setInteractiveModelType(String interactiveModelType) {
                this.interactiveModelType = interactiveModelType;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public int getClickCount() {
                return clickCount;
            }

            public void setClickCount(int clickCount) {
                this.clickCount = clickCount;
            }

            public ConBean getCon() {
                return con;
            }

            public void setCon(ConBean con) {
                this.con = con;
            }

            /**
             * Holds only a program name and one anchorperson string, and is not the same type as
             * the other ConBean classes in this package.
             */
            public static class ConBean {
                private String name;
                private String anchorperson;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAnchorperson() {
                    return anchorperson;
                }

                public void setAnchorperson(String anchorperson) {
                    this.anchorperson = anchorperson;
                }
            }
        }
    }

    /**
     * One live section; sectionType and uniqueType are plain ints with no values stated here, and
     * both read 0 when unset.
     */
    public static class SectionListBean {
        private int sectionType;
        private int uniqueType;
        private String sectionName;
        private String sectionTitle;
        /**
         * staticImage and liveImage are single Strings, while columnImage is a list of
         * ImgListBean; the three are independent and any of them may be null.
         */
        private String staticImage;
        private String liveImage;
        private List<ImgListBean> columnImage;
        /**
         * The rows of this section, each one a LiveSectionDetailsBean.
         */
        private List<LiveSectionDetailsBean> sectionDetails;

        public int getSectionType() {
            return sectionType;
        }

        public void setSectionType(int sectionType) {
            this.sectionType = sectionType;
        }

        public int getUniqueType() {
            return uniqueType;
        }

        public void setUniqueType(int uniqueType) {
            this.uniqueType = uniqueType;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public void setSectionTitle(String sectionTitle) {
            this.sectionTitle = sectionTitle;
        }

        public String getStaticImage() {
            return staticImage;
        }

        public void setStaticImage(String staticImage) {
            this.staticImage = staticImage;
        }

        public String getLiveImage() {
            return liveImage;
        }

        public void setLiveImage(String liveImage) {
            this.liveImage = liveImage;
        }

        public List<ImgListBean> getColumnImage() {
            return columnImage;
        }

        public void setColumnImage(List<ImgListBean> columnImage) {
            this.columnImage = columnImage;
        }

        public List<LiveSectionDetailsBean> getSectionDetails() {
            return sectionDetails;
        }

        public void setSectionDetails(List<LiveSectionDetailsBean> sectionDetails) {
            this.sectionDetails = sectionDetails;
        }
    }
}
