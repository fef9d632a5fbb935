package com.pridelix.fruit.course;

/**
 * 刷新聊天
 */
public class RefreshChatEvent {

}
