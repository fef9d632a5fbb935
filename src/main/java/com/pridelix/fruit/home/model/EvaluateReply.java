/*
 * Lombok's @Data supplies getters, setters, equals, hashCode and toString for the reply and for
 * each nested level: a DataBean that holds a list of ItemsBean records.
 */
package com.pridelix.fruit.home.model;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

import lombok.Data;

/**
 * 评论model类
 */
@Data
public class EvaluateReply extends Result<EvaluateReply.DataBean> {

    @Data
    public static class DataBean {
        private List<ItemsBean> items;

        @Data
        public static class ItemsBean {

            private int id;
            private long evalId;
            private String content;
            private String editFlag;
            private String crtTm;
            private String crtBy;
        }
    }
}
