// Stand-in for the taobao newxp (Alimama) ad SDK's native feed ad. The stand-in serves no ads.
package com.taobao.newxp.view.feed;

import android.content.Context;

import com.taobao.newxp.Promoter;

import java.util.ArrayList;
import java.util.List;

public class Feed {
    public List<Promoter> getPromoters() {
        return new ArrayList<Promoter>();
    }

    public void clickOnPromoter(Context context, Promoter promoter) {
    }
}
