// Stand-in for the Gridsum video tracker (com.gridsum.videotracker.entity): LiveMetaInfo, facts of
// a live stream learned once it is prepared.
package com.gridsum.videotracker.entity;

public class LiveMetaInfo {
}
