/*
 * Holds a long key, onlineSubPk, and a category code string, on top of whatever Entity provides.
 * The key reads 0 when it has never been set.
 */
package com.pridelix.fruit.home.model;

import com.pridelix.fruit.common.base.model.Entity;

public class CollectModel extends Entity {

    private long onlineSubPk;
    private String catCd;

    public long getOnlineSubPk() {
        return onlineSubPk;
    }

    public void setOnlineSubPk(long onlineSubPk) {
        this.onlineSubPk = onlineSubPk;
    }

    public String getCatCd() {
        return catCd;
    }

    public void setCatCd(String catCd) {
        this.catCd = catCd;
    }
}
