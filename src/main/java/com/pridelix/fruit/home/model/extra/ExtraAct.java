/*
 * Holds one activity entry: a title, a cover image address, an HTML description, an online
 * activity key, a state and remarks. Each field has a plain getter and setter, and the state is
 * limited at compile time to DOING or FINISHED by the ActState annotation.
 */
package com.pridelix.fruit.home.model.extra;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExtraAct {
    /**正在进行*/
    public final static int DOING = 0;
    /**往期活动*/
    public final static int FINISHED = 1;

    /**
     * ActState has SOURCE retention, so lint checks the values passed where it is applied, but
     * nothing about it is kept at runtime.
     */
    @IntDef({DOING, FINISHED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActState {
        int state() default DOING;
    }

    /**活动标题*/
    private String nm;
    /**活动封面*/
    private String imgUrl;
    /**活动描述*/
    private String contentHtmlCode;
    /**线上活动id*/
    private long onlineActPk;
    /**活动状态*/
    private int actState;
    /**备注*/
    private String rmks;

    public String getRmks() {
        return rmks;
    }

    public void setRmks(String rmks) {
        this.rmks = rmks;
    }

    public int getActState() {
        return actState;
    }

    /**
     * Only this setter is annotated, so lint flags values other than DOING or FINISHED here. Any
     * int is still stored unchanged, and getActState returns it as is.
     */
    public void setActState(@ActState int actState) {
        this.actState = actState;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getContentHtmlCode() {
        return contentHtmlCode;
    }

    public void setContentHtmlCode(String contentHtmlCode) {
        this.contentHtmlCode = contentHtmlCode;
    }

    public long getOnlineActPk() {
        return onlineActPk;
    }

    public void setOnlineActPk(long onlineActPk) {
        this.onlineActPk = onlineActPk;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
