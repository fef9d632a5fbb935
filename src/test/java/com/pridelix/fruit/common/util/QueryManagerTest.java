package com.pridelix.fruit.common.util;

import com.pridelix.fruit.DictionaryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The list-query JSON the list calls send, built as their callers build it. */
@RunWith(RobolectricTestRunner.class)
public class QueryManagerTest {

    @Test
    public void whereOrderInAndPaging() throws Exception {
        // SplashActivity's start-up ad: two ANDed equals, page 1 of size 1.
        String splash = QueryManager.getInstance().addWhere("statCd", "10000.150", QueryEnum.EQ.getCode())
                .addWhere("catCd", DictionaryEnum.ad_cat_startup.getCode(), QueryEnum.EQ.getCode()).addPage(1, 1).build();
        assertEquals("{\"where\":[{\"field\":\"statCd\",\"op\":\"=\",\"value\":\"10000.150\"},"
                + "{\"field\":\"catCd\",\"op\":\"=\",\"value\":\"ad_cat_startup\"}],\"order\":[],\"page\":1,\"size\":1}", splash);

        // HotCourseFragment: IN with a comma list, ordering by watchQty descending, page 2.
        String hot = QueryManager.getInstance().addWhere("type", "2,3", "IN")
                .addWhere("hasFree", "0", QueryEnum.EQ.getCode())
                .addOrder("watchQty", QueryEnum.DESC.getCode()).addPage(2, 10).build();
        assertEquals("{\"where\":[{\"field\":\"type\",\"op\":\"IN\",\"value\":\"2,3\"},"
                + "{\"field\":\"hasFree\",\"op\":\"=\",\"value\":\"0\"}],"
                + "\"order\":[{\"field\":\"watchQty\",\"dir\":\"DESC\"}],\"page\":2,\"size\":10}", hot);

        // CourseActivity's courses in progress: coursePerc < 1.
        assertEquals("{\"where\":[{\"field\":\"coursePerc\",\"op\":\"<\",\"value\":\"1\"}],\"order\":[],\"page\":1,\"size\":10}",
                QueryManager.getInstance().addWhere("coursePerc", "1", QueryEnum.LT.getCode()).addPage(1, 10).build());

        // FreeCourseFragment's reload of everything loaded so far: page 1 of (page - 1) * 10; a
        // fresh builder carries nothing over from the queries above.
        assertEquals("{\"where\":[],\"order\":[],\"page\":1,\"size\":20}", QueryManager.getInstance().addPage(1, 20).build());
        assertEquals("{\"where\":[],\"order\":[]}", QueryManager.getInstance().build());

        // The callers URL-encode the query and send it as is.
        String sent = EncodeUtils.URLEncoder(hot);
        assertFalse(sent, sent.matches(".*[{}\"=:,\\[\\] ].*"));
        assertEquals(hot, URLDecoder.decode(sent, "UTF-8"));
    }
}
