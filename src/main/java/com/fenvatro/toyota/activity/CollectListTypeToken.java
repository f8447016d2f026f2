package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Carries the generic list type used to parse the collected news.
class CollectListTypeToken extends TypeToken<List<DetailNewsInfo>> {
    /**
     * Keeps a reference to the callback that builds it.
     */
    final CollectListCallback activity;

    CollectListTypeToken(CollectListCallback callback) {
        this.activity = callback;
    }
}
