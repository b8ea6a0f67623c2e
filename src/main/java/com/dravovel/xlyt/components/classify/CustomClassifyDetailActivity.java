package com.dravovel.xlyt.components.classify;

/**
 * Channel of a custom (three column) classification page: the same channel content, titled from
 * the "tvAnchorName" extra.
 */
public class CustomClassifyDetailActivity extends ClassifyContentActivity {

    @Override
    protected void readExtras() {
        channelId = getIntent().getStringExtra("channelId");
        title = getIntent().getStringExtra("tvAnchorName");
    }
}
