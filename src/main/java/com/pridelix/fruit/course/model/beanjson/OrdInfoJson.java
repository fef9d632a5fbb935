/*
 * Response type whose data is a single OrdBean, with no extra members.
 */
package com.pridelix.fruit.course.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.course.model.bean.OrdBean;

public class OrdInfoJson extends Result<OrdBean> {
}
