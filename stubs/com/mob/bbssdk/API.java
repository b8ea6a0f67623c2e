// Stand-in for the forum SDK's frame (com.mob.bbssdk, not on Maven Central): API, what every forum,
// news and user API is; callbacks are told which API answered.
package com.mob.bbssdk;

public interface API {
}
