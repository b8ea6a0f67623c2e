// Stand-in for Umeng share (com.umeng.socialize.shareboard): SnsPlatform, an entry of the share
// board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
        mShowWord = keyword;
    }
}
