// A stand-in for the old Baidu search API's MKSuggestionResult (no such search is answered here).
package com.baidu.mapapi.search;

public class MKSuggestionResult {

    private MKSuggestionResult() {
    }
}
