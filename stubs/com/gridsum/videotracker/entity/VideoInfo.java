// Stand-in for the Gridsum video tracker (com.gridsum.videotracker.entity): VideoInfo, what is
// known about the video being tracked.
package com.gridsum.videotracker.entity;

public class VideoInfo {
    public String VideoID;
    public String VideoOriginalName;
    public String VideoName;
    public String VideoUrl;
    public String VideoTVChannel;
    public String VideoWebChannel;
    public String Cdn;
    public String extendProperty1;
    public String extendProperty2;
    public String extendProperty3;

    public VideoInfo(String videoId) {
        this.VideoID = videoId;
    }
}
