package com.pridelix.fruit.course.model.beanjson;

import com.pridelix.fruit.home.model.beanjson.NewsListJson;

/**
 * Reply of collectNews: one page of the news items the user collected. Same shape as a news
 * list, {"data": {"items": [news...]}}.
 */
public class CollectNewsJson extends NewsListJson {
}
