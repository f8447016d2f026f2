/*
 * Four change callbacks plus two int codes, 100 and 101, which are implicitly public static final
 * as interface fields.
 */
package com.fenvatro.toyota.listener;

public interface ValueListener {

    int CODE_FIRST = 100;
    int CODE_SECOND = 101;

    void onScaleChanged(double scale);

    void onProgressChanged(int progress);

    void onTextChanged(String text);

    void onIndexSelected(int index);
}
