// Stand-in for the taobao newxp (Alimama) ad SDK's data service (impression/click reports): reports nothing.
package com.taobao.newxp.controller;

import android.content.Context;

import com.taobao.newxp.Promoter;

public class ExchangeDataService {
    public void reportImpression(Promoter promoter) {
    }

    public void clickOnPromoter(Context context, Promoter promoter) {
    }
}
