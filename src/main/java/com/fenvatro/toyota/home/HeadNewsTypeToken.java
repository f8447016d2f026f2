/*
 * Captures List<HeadNewsInfo> as a Gson TypeToken subclass so the element type survives erasure at
 * runtime.
 */
package com.fenvatro.toyota.home;

import com.fenvatro.toyota.entity.HeadNewsInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HeadNewsTypeToken extends TypeToken<List<HeadNewsInfo>> {
    final HeadNewsLoadCallback outer;

    HeadNewsTypeToken(HeadNewsLoadCallback outer) {
        this.outer = outer;
    }
}
