/*
 * Models a broadcast's program schedule. The top level holds the broadcast's name, live image,
 * play URL, an int nextLiveTime and two model-type strings. Its con field holds ProgramItem
 * entries, each pairing a datetime string with its ProgamlistEntity programs. Both the model and
 * each program entry can be cloned, and a program's cover depends on the order of its setter
 * calls.
 */
package com.dravovel.xlyt.Api.radio;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.ImgListBean;

import java.io.Serializable;
import java.util.List;

public class ProgramListModel  extends BaseBean implements Cloneable{

    private String broadcastLiveImg;
    private String broadcastName;
    private String broadcastPlayUrl;
    private int nextLiveTime;
    private String interactiveModelType;
    private String modelType;


    /**
     * Copies through super.clone(). If that throws, the exception is caught and printed, and the
     * caller gets the blank ProgramListModel built on the line before rather than an error, so a
     * failed clone looks like a model with every field unset.
     */
    @Override
    public ProgramListModel clone() throws CloneNotSupportedException {
        ProgramListModel con = new ProgramListModel();
        try {
            con = (ProgramListModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return con;
    }
    public String getInteractiveModelType() {
        return interactiveModelType;
    }

    public void setInteractiveModelType(String interactiveModelType) {
        this.interactiveModelType = interactiveModelType;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getBroadcastLiveImg() {
        return broadcastLiveImg;
    }

    public void setBroadcastLiveImg(String broadcastLiveImg) {
        this.broadcastLiveImg = broadcastLiveImg;
    }

    public String getBroadcastName() {
        return broadcastName;
    }

    public void setBroadcastName(String broadcastName) {
        this.broadcastName = broadcastName;
    }

    public String getBroadcastPlayUrl() {
        return broadcastPlayUrl;
    }

    public void setBroadcastPlayUrl(String broadcastPlayUrl) {
        this.broadcastPlayUrl = broadcastPlayUrl;
    }

    public int getNextLiveTime() {
        return nextLiveTime;
    }

    public void setNextLiveTime(int nextLiveTime) {
        this.nextLiveTime = nextLiveTime;
    }
    public void setCon(List<ProgramItem> con) {
        this.con = con;
    }
    /**
     * The schedule entries. This is null until setCon is called, and the setter keeps the given
     * list itself rather than a copy.
     */
    private List<ProgramItem> con;
    public List<ProgramItem> getCon() {
        return con;
    }

    /**
     * One schedule entry: a datetime string and the programs listed under it; both are null until
     * set.
     */
    public static class ProgramItem {

        private String datetime;
        private List<ProgamlistEntity> progamlist;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setProgamlist(List<ProgamlistEntity> progamlist) {
            this.progamlist = progamlist;
        }
        public List<ProgamlistEntity> getProgamlist() {
            return progamlist;
        }
        /**
         * One scheduled program. Its ids, times, type and play data are all kept as strings,
         * alongside an int appraise count, a list of hosts and a list of logos.
         */
        public static class ProgamlistEntity implements Serializable,Cloneable {

            private String channelId;
            private String columnId;
            private String columnRoomId;
            private String cover;
            private String endTime;
            private String id;
            private String name;
            private String playTimes;
            private String playUrl;
            private String programDate;
            private String startTime;
            private String type;
            private String broadcastName;
            private int appraiseCount;
            private List<AnchorpersonListEntity> anchorpersonList;
            private List<ImgListBean> logoList;

            /**
             * Object.clone copies each field as it stands, so the two lists are shared, not
             * duplicated: removing a logo from the copy's logoList also removes it from the
             * original's. The catch path returns the blank entity created first.
             */
            @Override
            public ProgamlistEntity clone() {
                ProgamlistEntity con = new ProgamlistEntity();
                try {
                    con = (ProgamlistEntity) super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return con;
            }

            public String getColumnRoomId() {
                return columnRoomId;
            }

            public void setColumnRoomId(String columnRoomId) {
                this.columnRoomId = columnRoomId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            // The first logo, when present, takes precedence over the given cover
            public void setCover(String cover) {
                // Reads logoList at call time, so setLogoList must run before setCover for a logo
                // to apply; in the other order the passed cover is kept. Example: with logoList
                // holding one image whose URL is u, setCover(c) stores u; with logoList null or
                // empty, it stores c.
                if(getLogoList()!=null&&getLogoList().size()>0){
                    this.cover = getLogoList().get(0).getUrl();
                }else{
                    this.cover = cover;
                }
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlayTimes(String playTimes) {
                this.playTimes = playTimes;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public void setProgramDate(String programDate) {
                this.programDate = programDate;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
                this.anchorpersonList = anchorpersonList;
            }

            /**
             * Setting the logos afterwards does not update cover, which was fixed when setCover
             * ran.
             */
            public void setLogoList(List<ImgListBean> logoList) {
                this.logoList = logoList;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getColumnId() {
                return columnId;
            }

            /**
             * Returns the value chosen in setCover, which may be the first logo's URL rather than
             * what was passed in.
             */
            public String getCover() {
                return cover;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPlayTimes() {
                return playTimes;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public String getProgramDate() {
                return programDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getType() {
                return type;
            }
            public String getBroadcastName() {
                return broadcastName;
            }

            public void setBroadcastName(String broadcastName) {
                this.broadcastName = broadcastName;
            }



            public int getAppraiseCount() {
                return appraiseCount;
            }

            public void setAppraiseCount(int appraiseCount) {
                this.appraiseCount = appraiseCount;
            }

            public List<AnchorpersonListEntity> getAnchorpersonList() {
                return anchorpersonList;
            }

            public List<ImgListBean> getLogoList() {
                return logoList;
            }




        }
    }
}
