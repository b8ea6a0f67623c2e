/*
 * Groups a lottery part, a red packet part and a welfare part into one AppBaseBean subclass, so
 * callers can pass the three around together.
 */
package com.dravovel.xlyt.Api.topic.bean;

import com.dravovel.xlyt.model.AppBaseBean;

public class TripleBean extends AppBaseBean{
    /**
     * Each of the three references stays null until its setter is called, so a reader must check
     * each one before using it.
     */
    private LotteryInfoBean lotteryInfoBean;
    private RedPaperBean redPaperBean;
    private WelfareInfoBean welfareInfoBean;

    public LotteryInfoBean getLotteryInfoBean() {
        return lotteryInfoBean;
    }

    public void setLotteryInfoBean(LotteryInfoBean lotteryInfoBean) {
        this.lotteryInfoBean = lotteryInfoBean;
    }

    public RedPaperBean getRedPaperBean() {
        return redPaperBean;
    }

    public void setRedPaperBean(RedPaperBean redPaperBean) {
        this.redPaperBean = redPaperBean;
    }

    public WelfareInfoBean getWelfareInfoBean() {
        return welfareInfoBean;
    }

    public void setWelfareInfoBean(WelfareInfoBean welfareInfoBean) {
        this.welfareInfoBean = welfareInfoBean;
    }
}
