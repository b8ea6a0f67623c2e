// Stand-in for the taobao newxp (Alimama) ad SDK's large-image (banner) ad. The stand-in serves no ads.
package com.taobao.newxp.view.largeimage;

import android.content.Context;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.controller.ExchangeDataService;

import java.util.ArrayList;
import java.util.List;

public class LargeImage {
    public List<Promoter> getPromoters() {
        return new ArrayList<Promoter>();
    }

    public ExchangeDataService getDataService(Context context) {
        return new ExchangeDataService();
    }
}
