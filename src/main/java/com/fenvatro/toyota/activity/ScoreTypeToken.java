/*
 * Gson type token for List<ScoreInfo>, which ScoreLoadCallback uses to parse the Items array.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.ScoreInfo;

import java.util.List;

class ScoreTypeToken extends com.google.gson.reflect.TypeToken<List<ScoreInfo>> {

    ScoreTypeToken(ScoreLoadCallback callback) {
        this.callback = callback;
    }
    final ScoreLoadCallback callback;
}
