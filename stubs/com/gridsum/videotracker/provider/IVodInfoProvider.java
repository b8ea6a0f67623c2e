// Stand-in for the Gridsum video tracker (com.gridsum.videotracker.provider): IVodInfoProvider,
// asked by an on-demand play for the player's state and position (seconds).
package com.gridsum.videotracker.provider;

public interface IVodInfoProvider extends ILiveInfoProvider {
    double getPosition();
}
