package com.pridelix.fruit.home.model.bean;

/**
 * Reply of getShasBack, the report that a user shared a course: success tells whether the server
 * recorded it.
 */
public class ShareBackBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
