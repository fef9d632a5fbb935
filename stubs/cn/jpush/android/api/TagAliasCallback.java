// Stand-in for the JPush client SDK (cn.jpush.android), written from the app's calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told on the main thread how JPushInterface.setAliasAndTags went; code 0 is success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
