// Stand-in for Umeng share (com.umeng.socialize, not on Maven Central): SnsPlatform, an entry of the
// share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
