// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): who the
// customer-service staff would see (an id and a JSON array of key/value/label items).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
