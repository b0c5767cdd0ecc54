/* Stand-in for the URL-scheme SDK's list of apps that a scanned code can open: each with its package. */
package com.youyi.urlschemeibrary.Core.Zxing;

public enum ZxingEnum {
    Z_WX("com.tencent.mm"),
    Z_ZFB("com.eg.android.AlipayGphone"),
    Z_FS("com.ss.android.lark"),
    Z_DY("com.ss.android.ugc.aweme"),
    Z_JD("com.jingdong.app.mall"),
    Z_TB("com.taobao.taobao"),
    Z_BILI("tv.danmaku.bili"),
    Z_YSF("com.unionpay"),
    Z_DD("com.alibaba.android.rimet"),
    Z_WB("com.sina.weibo"),
    Z_ZH("com.zhihu.android"),
    Z_BD("com.baidu.searchbox");

    private final String packageName;

    ZxingEnum(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
