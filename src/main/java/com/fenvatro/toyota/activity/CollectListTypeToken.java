package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.google.a.c.a_2;

import java.util.List;

// Carries the generic list type used to parse the collected news.
class CollectListTypeToken extends a_2<List<DetailNewsInfo>> {
    /**
     * Keeps a reference to the callback that builds it.
     */
    final CollectListCallback activity;

    CollectListTypeToken(CollectListCallback callback) {
        this.activity = callback;
    }
}
