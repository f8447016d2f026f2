package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.IllegalQueryInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Carries the generic list type used to parse the illegal records.
class IllegalQueryTypeToken extends TypeToken<List<IllegalQueryInfo>> {
    /**
     * Keeps a reference to the callback that builds it.
     */
    final IllegalQueryCallback activity;

    IllegalQueryTypeToken(IllegalQueryCallback callback) {
        this.activity = callback;
    }
}
