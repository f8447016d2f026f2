/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package com.fenvatro.toyota.constants;

public interface ResultCallback<T> {

    void accept(T model);
}
