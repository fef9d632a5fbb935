package com.pridelix.fruit.home.model.bean;

import com.pridelix.fruit.common.base.model.Result;

/**
 * Reply of getNewsNumByPk: a Result whose data is a count (the news item's comments). data is
 * boxed, so it is null when the server sends none.
 */
public class NumBean extends Result<Integer> {
}
