/*
 * Typed container binding Result to a DataBean that holds an empty SummaryBean and a list of
 * ActBean items. Both are stored and returned as given, and the items list stays null until
 * setItems runs.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.home.model.bean.ActBean;

import java.util.List;

public class ActListJson extends Result<ActListJson.DataBean> {

    public static class DataBean {

        private SummaryBean summary;
        private List<ActBean> items;

        public SummaryBean getSummary() {
            return summary;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        public List<ActBean> getItems() {
            return items;
        }

        public void setItems(List<ActBean> items) {
            this.items = items;
        }

        public static class SummaryBean {

        }
    }
}
