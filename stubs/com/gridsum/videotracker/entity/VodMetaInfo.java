// Stand-in for the Gridsum video tracker (com.gridsum.videotracker.entity): VodMetaInfo, facts of
// an on-demand video learned once it is prepared (length in seconds).
package com.gridsum.videotracker.entity;

public class VodMetaInfo {
    public double videoDuration;
}
