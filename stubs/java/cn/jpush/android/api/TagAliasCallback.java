// A plain stand-in for JPush's TagAliasCallback: the result of setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** responseCode 0 is success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
