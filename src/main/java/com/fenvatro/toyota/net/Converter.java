package com.fenvatro.toyota.net;

interface Converter<T> {
    /**
     * Convert response string to body
     *
     * @param response json string
     */
    T convert(String response);
}
