package com.pridelix.fruit.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 文件描述：分享回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
