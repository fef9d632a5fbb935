package com.pridelix.fruit.service;

import cn.jpush.android.service.JCommonService;

/**
 * 文件描述：在项目中使用继承JCommonService的服务来监听JPush的一些事件
 */
public class XService extends JCommonService {
}
