/*
 * Holds one news entry: a title, a cover image address, an HTML description, a system news key,
 * collect and evaluation counts, and remarks. Each field is exposed through a plain getter and
 * setter with no checks.
 */
package com.pridelix.fruit.home.model.extra;

public class ExtraNews {

    /**新闻标题*/
    private String nm;
    /**新闻封面*/
    private String imgUrl;
    /**新闻描述*/
    private String contentHtmlCode;
    /**系统新闻主键*/
    private long sysNewsPk;
    /**收藏数*/
    private int collectNum;
    /**评价数*/
    private int evaluateNum;

    private String rmks;

    public String getRmks() {
        return rmks;
    }

    public void setRmks(String rmks) {
        this.rmks = rmks;
    }

    public long getSysNewsPk() {
        return sysNewsPk;
    }

    public void setSysNewsPk(long sysNewsPk) {
        this.sysNewsPk = sysNewsPk;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContentHtmlCode() {
        return contentHtmlCode;
    }

    public void setContentHtmlCode(String contentHtmlCode) {
        this.contentHtmlCode = contentHtmlCode;
    }

    public int getCollectNum() {
        return collectNum;
    }

    /**
     * The count is stored exactly as given. Nothing here keeps it non-negative or in step with any
     * server value.
     */
    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }
}
