package com.pridelix.fruit.course.model.bean;

import java.io.Serializable;

/**
 * Extra of the screen that binds a QQ or WeChat account to an existing account. openId is the
 * third party's id of the user, type 1 for QQ and 0 for WeChat.
 */
public class ThirdBindExtra implements Serializable {

    private String openId;
    private Integer type;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
