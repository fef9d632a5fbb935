package com.pridelix.fruit.course.model.bean;

import java.util.List;

/**
 * Reply of vipDuration: the VIP periods on sale. status 200 means the list is valid.
 */
public class VipDurationJson {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One period: id is what getAppPayInfo2 buys, name its label, costAmount its price in yuan.
     */
    public static class DataBean {

        private long id;
        private String name;
        /** Kept as text so it shows as sent, e.g. "30" or "29.9". */
        private String costAmount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCostAmount() {
            return costAmount;
        }

        public void setCostAmount(String costAmount) {
            this.costAmount = costAmount;
        }
    }
}
