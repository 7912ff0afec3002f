/*
 * Holds a bot order summary: label, status, user name, address, order number, a list of date
 * strings and a URL. The class does nothing beyond storing the JSON-tagged fields and handing each
 * back through a final getter.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

/**
 * 机器人视图：订单信息
 */
@JsonType(name = "order_detail")
public class BotOrderDetail extends BaseForward {

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "status")
    public String status;

    @JsonField(name = "user_name")
    public String userName;

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "orderNo")
    public String orderNo;

    /**
     * A list stored under the singular JSON name date; getDates returns the stored list reference.
     */
    @JsonField(name = "date")
    public List<String> dates;

    @JsonField(name = "url")
    public String url;

    public final String getUrl() {
        return url;
    }

    public final String getLabel() {
        return label;
    }

    public final String getStatus() {
        return status;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getAddress() {
        return address;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final List<String> getDates() {
        return dates;
    }

}
