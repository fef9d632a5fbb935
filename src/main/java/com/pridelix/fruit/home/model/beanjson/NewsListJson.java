package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.home.model.bean.NewsBean;

import java.util.List;

/**
 * Reply of newsList: one page of news items.
 */
public class NewsListJson extends Result<NewsListJson.DataBean> {

    public static class DataBean {

        /** Null when the page has no list; check before iterating. */
        private List<NewsBean> items;

        public List<NewsBean> getItems() {
            return items;
        }

        public void setItems(List<NewsBean> items) {
            this.items = items;
        }
    }
}
