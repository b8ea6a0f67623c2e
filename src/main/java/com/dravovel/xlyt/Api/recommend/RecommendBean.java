/*
 * Models the home page as four lists plus an int style: banner and advert lists share
 * BannerListBean, turnList holds TurnBean entries and con holds ConBean sections, each with its
 * own categories and DetailListBean items. All nested classes implement Serializable; serializing
 * succeeds only if the types they reference, such as AnchorpersonListEntity, VideoBean,
 * AlbumCollection and ImgListBean, are Serializable too. DetailListBean is also the item type of
 * ClickMoreBean and FCAlbumSongListBean, so a field change there affects those pages. Most members
 * are getter-only; setCon, setAdHub and ConBean.setType are the only setters.
 */
package com.dravovel.xlyt.Api.recommend;

import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.model.AlbumCollection;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.model.VideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Home recommendation response: banners, the adverts of the marquee, the function/listen entries
 * (turnList) and the content sections (con), each with its items.
 */
public class RecommendBean extends AppBaseBean {
    private List<ConBean> con;
    private List<BannerListBean> bannerList;
    /**
     * Advert entries reuse BannerListBean, so they carry the same uniqueType and target fields as
     * banners.
     */
    private List<BannerListBean> advertList;
    private List<TurnBean> turnList;
    private int style;

    public List<ConBean> getCon() {
        return con;
    }

    public void setCon(List<ConBean> con) {
        this.con = con;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<BannerListBean> getAdvertList() {
        return advertList;
    }

    public List<TurnBean> getTurnList() {
        return turnList;
    }

    public int getStyle() {
        return style;
    }

    /**
     * A banner or advert entry; uniqueType picks what a click opens.
     */
    public static class BannerListBean implements Serializable {
        /**
         * No serialVersionUID is declared, so Java derives one from the class shape; adding or
         * removing a field changes it and older serialized copies fail to load.
         */
        private String id;
        private int uniqueType;
        private String title;
        private String url;
        private String backColor;
        private String linkUrl;
        /**
         * The key is spelled sikpUrl, with getter getSikpUrl, and it is a field separate from url
         * and linkUrl.
         */
        private String sikpUrl;
        private String columnId;
        /**
         * Spelled prividerCode here, while DetailListBean uses providerCode; they are two
         * different names and must not be swapped.
         */
        private String prividerCode;
        private String createTime;
        /**
         * The five broadcasting fields describe a radio station inline: id, name, frequency, play
         * URL and logo; the frequency is held as text.
         */
        private String broadcastingId;
        private String broadcastingName;
        private String broadcastingFrequency;
        private String broadcastingPlayUrl;
        private String broadcastingLogo;
        /**
         * programId and programColumnName are separate from the station fields above.
         */
        private String programId;
        private String programColumnName;
        private List<AnchorpersonListEntity> anchorpersonList;
        /**
         * A whole song object from AlbumInfoBean, not just its id.
         */
        private AlbumInfoBean.AlbumSongInfo song;
        /**
         * listenType is an int; DetailListBean has a field of the same name.
         */
        private int listenType;
        private VideoBean video;
        private AlbumCollection albumCollectionBean;
        /**
         * The only BannerListBean field with a setter, so app code can change this flag after the
         * entry is built; unset it reads false.
         */
        private boolean adHub;

        public String getId() {
            return id;
        }

        public int getUniqueType() {
            return uniqueType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getBackColor() {
            return backColor;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getSikpUrl() {
            return sikpUrl;
        }

        public String getColumnId() {
            return columnId;
        }

        public String getPrividerCode() {
            return prividerCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBroadcastingId() {
            return broadcastingId;
        }

        public String getBroadcastingName() {
            return broadcastingName;
        }

        public String getBroadcastingFrequency() {
            return broadcastingFrequency;
        }

        public String getBroadcastingPlayUrl() {
            return broadcastingPlayUrl;
        }

        public String getBroadcastingLogo() {
            return broadcastingLogo;
        }

        public String getProgramId() {
            return programId;
        }

        public String getProgramColumnName() {
            return programColumnName;
        }

        public List<AnchorpersonListEntity> getAnchorpersonList() {
            return anchorpersonList;
        }

        public AlbumInfoBean.AlbumSongInfo getSong() {
            return song;
        }

        public int getListenType() {
            return listenType;
        }

        public VideoBean getVideo() {
            return video;
        }

        public AlbumCollection getAlbumCollectionBean() {
            return albumCollectionBean;
        }

        public boolean isAdHub() {
            return adHub;
        }

        public void setAdHub(boolean adHub) {
            this.adHub = adHub;
        }
    }

    /**
     * An entry of the function grid or of the listen strip.
     */
    public static class TurnBean implements Serializable {
        private String id;
        private String title;
        private String icon;
        /**
         * type and turnType are separate String fields; neither is parsed here.
         */
        private String type;
        /**
         * isBig is an int flag, not a boolean, and reads 0 when absent.
         */
        private int isBig;
        /**
         * enable and integral are Strings, so any check on them is a text comparison or needs
         * parsing.
         */
        private String enable;
        private String integral;
        private String turnType;
        private String linkName;
        private String linkUrl;
        private String linkLogo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }

        public int getIsBig() {
            return isBig;
        }

        public String getEnable() {
            return enable;
        }

        public String getIntegral() {
            return integral;
        }

        public String getTurnType() {
            return turnType;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getLinkLogo() {
            return linkLogo;
        }

    }

    /**
     * One content section; layout and type select its template.
     */
    public static class ConBean implements Serializable {
        private String id;
        private String name;
        /**
         * type has a setter, the only one in ConBean, so app code can reassign a section's type
         * after it is built; layout has none.
         */
        private int type;
        private int layout;
        private String categoryId;
        /**
         * displayChange and showRows are text, so using showRows as a number needs parsing, e.g.
         * Integer.parseInt("2") gives 2.
         */
        private String displayChange;
        private String showRows;
        /**
         * categoryList holds the section's CategoryListBean tags; detailList holds its items.
         */
        private List<CategoryListBean> categoryList;
        /**
         * Items use DetailListBean, the same type as in ClickMoreBean's con, so a section and its
         * "more" page share one item form.
         */
        private List<DetailListBean> detailList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLayout() {
            return layout;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getDisplayChange() {
            return displayChange;
        }

        public String getShowRows() {
            return showRows;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * A "guess you like" category of a section.
         */
        public static class CategoryListBean implements Serializable {
            private String categoryId;
            private String categoryName;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

        }

        /**
         * One item of a section (album, song, radio, video, anchor, event...).
         */
        public static class DetailListBean implements Serializable {
            private String id;
            private String name;
            /**
             * type is a String here, whereas ConBean.type is an int; the two are compared
             * differently.
             */
            private String type;
            private String logo;
            private String descriptions;
            private String albumId;
            /**
             * Spelled providerCode, unlike BannerListBean's prividerCode.
             */
            private String providerCode;
            private String radioId;
            private String playUrl;
            private String linkUrl;
            /**
             * linkType is an int beside the String linkUrl; unset it reads 0.
             */
            private int linkType;
            private String userNames;
            /**
             * clickCount and commentCount are ints, so each holds at most 2147483647.
             */
            private int clickCount;
            private int commentCount;
            private String createTime;
            /**
             * startTime and endTime are Strings, while nextLiveTime is an int, so the two kinds of
             * time value need different handling.
             */
            private String startTime;
            private String endTime;
            private int nextLiveTime;
            private String interactiveModelType;
            /**
             * isAudition, isExpired and needPay are int flags rather than booleans; each reads 0
             * when the value is absent.
             */
            private int isAudition;
            private int isExpired;
            private int needPay;
            private int listenType;
            /**
             * videoType is an int that reads 0 if unset; videoLogo is a separate image field from
             * logo.
             */
            private String videoLogo;
            private int videoType;
            /**
             * Anchors and images reuse the shared AnchorpersonListEntity and ImgListBean types,
             * which BannerListBean and QASubListItemBean also use.
             */
            private List<AnchorpersonListEntity> anchorpersonList;
            private List<ImgListBean> imgList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getLogo() {
                return logo;
            }

            public String getDescriptions() {
                return descriptions;
            }

            public String getAlbumId() {
                return albumId;
            }

            public String getProviderCode() {
                return providerCode;
            }

            public String getRadioId() {
                return radioId;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getUserNames() {
                return userNames;
            }

            public int getClickCount() {
                return clickCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getNextLiveTime() {
                return nextLiveTime;
            }

            public String getInteractiveModelType() {
                return interactiveModelType;
            }

            public int getIsAudition() {
                return isAudition;
            }

            public int getIsExpired() {
                return isExpired;
            }

            public int getNeedPay() {
                return needPay;
            }

            public int getListenType() {
                return listenType;
            }

            public String getVideoLogo() {
                return videoLogo;
            }

            public int getVideoType() {
                return videoType;
            }

            public List<AnchorpersonListEntity> getAnchorpersonList() {
                return anchorpersonList;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

        }
    }
}
