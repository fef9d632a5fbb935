package com.pridelix.fruit.home.model.bean;

import com.pridelix.fruit.common.base.model.Result;

/**
 * Reply of getIntroduced: a Result whose data is a lesson's introduction text (null or empty when
 * the lesson has none).
 */
public class DataBean extends Result<String> {
}
