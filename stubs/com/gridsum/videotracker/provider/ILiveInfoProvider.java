// Stand-in for the Gridsum video tracker (com.gridsum.videotracker.provider): ILiveInfoProvider,
// asked by a live play for the player's state.
package com.gridsum.videotracker.provider;

public interface ILiveInfoProvider {
    double getBitrate();

    double getFramesPerSecond();
}
