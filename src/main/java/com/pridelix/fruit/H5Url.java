package com.pridelix.fruit;

import com.pridelix.fruit.common.http.okhttp.HttpManager;

/**
 * Web pages of the app's server shown in the in-app web view. They live on the same back end as
 * the API, so they follow its base URL.
 */
public class H5Url {

    /** The user's messages. */
    public static final String MESSAGE = HttpManager.getBaseUrl() + "h5/message.html";

    /** The lecturers. */
    public static final String LECTURER = HttpManager.getBaseUrl() + "h5/lecturer.html";

    /** The VIP zone. */
    public static final String VIP_ZONE = HttpManager.getBaseUrl() + "h5/vip.html";

    /** The enterprise zone. */
    public static final String ENTERPRISE_ZONE = HttpManager.getBaseUrl() + "h5/enterprise.html";
}
