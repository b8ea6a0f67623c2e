// Stand-in for PtrHandler2 of the pull-up ("load more") fork of ultra-ptr, which is not on Maven
// Central; the served ultra-ptr 1.0.11 has only pull-down. The app's screens implement it and
// hand it to PtrFrameLayout.setPtrHandler; the served PtrFrameLayout uses its pull-down half.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    /** Whether the content is scrolled to its end, so that a pull-up may load more. */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    /** Called when a pull-up starts loading more. */
    void onLoadMoreBegin(PtrFrameLayout frame);
}
