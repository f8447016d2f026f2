package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.IllegalQueryInfo;
import com.google.a.c.a_2;

import java.util.List;

// Carries the generic list type used to parse the illegal records.
class IllegalQueryTypeToken extends a_2<List<IllegalQueryInfo>> {
    /**
     * Keeps a reference to the callback that builds it.
     */
    final IllegalQueryCallback activity;

    IllegalQueryTypeToken(IllegalQueryCallback callback) {
        this.activity = callback;
    }
}
