// Stand-in for the speaker ("cloud box") SDK's play-back query result (com.hzlh.cloudbox.model.PlaybackInfo):
// the public fields the app reads. An idle box reports them empty.
package com.hzlh.cloudbox.model;

import java.io.Serializable;

public class PlaybackInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String songName = "";
    public String columnName = "";
    public String picUrl = "";
}
