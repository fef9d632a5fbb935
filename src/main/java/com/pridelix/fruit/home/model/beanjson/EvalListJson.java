/*
 * Data holder whose DataBean, the type argument of the Result base, carries a summary object and a
 * list of EvalBean items; the setters store the list reference itself, so the caller shares it.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.home.model.bean.EvalBean;

import java.util.List;

public class EvalListJson extends Result<EvalListJson.DataBean> {

    public static class DataBean {

        private SummaryBean summary;

        private List<EvalBean> items;

        public SummaryBean getSummary() {
            return summary;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        public List<EvalBean> getItems() {
            return items;
        }


        public void setItems(List<EvalBean> items) {
            this.items = items;
        }


        /**
         * Declares no fields, so it carries no data.
         */
        public static class SummaryBean {

        }
    }

}
