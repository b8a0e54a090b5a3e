/* Stand-in for the Umeng social share SDK (not served by any registry): only the members this app calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
