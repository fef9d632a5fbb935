/*
 * Response type whose data is a DataBean pairing a SummaryBean with a list of OrdBean items.
 */
package com.pridelix.fruit.course.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.course.model.bean.OrdBean;

import java.util.List;

public class OrdListJson extends Result<OrdListJson.DataBean> {

    public static class DataBean {

        /**
         * Both fields stay null until set; nothing here gives them defaults.
         */
        private SummaryBean summary;
        private List<OrdBean> items;

        public SummaryBean getSummary() {
            return summary;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        public List<OrdBean> getItems() {
            return items;
        }

        public void setItems(List<OrdBean> items) {
            this.items = items;
        }

        /**
         * SummaryBean declares no fields, so it carries no values of its own.
         */
        public static class SummaryBean {

        }
    }
}
