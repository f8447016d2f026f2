// A stand-in for Baidu search's SearchResult: the base of search answers.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        /** Start and end of a route are (nearly) the same point. */
        ST_EN_TOO_NEAR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
