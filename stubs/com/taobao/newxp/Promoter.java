// Stand-in for the taobao newxp (Alimama) ad SDK's Promoter: one ad item. The stand-in serves no ads,
// so no Promoter is ever handed out; only the fields the app reads exist.
package com.taobao.newxp;

public class Promoter {
    public String img;
    public String title;
    public String description;
}
