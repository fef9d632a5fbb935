package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.home.model.bean.CourseBean;

import java.util.List;

/**
 * Reply of courseList and courseListSelf: one page of courses.
 */
public class CourseListJson extends Result<CourseListJson.DataBean> {

    public static class DataBean {

        /** Null when the page has no list; check before iterating. */
        private List<CourseBean> items;

        public List<CourseBean> getItems() {
            return items;
        }

        public void setItems(List<CourseBean> items) {
            this.items = items;
        }
    }
}
