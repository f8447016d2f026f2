/*
 * Serializable pair of a model key and an int count; both fields are package-private, and the
 * count defaults to 0.
 */
package com.fenvatro.toyota.entity;

import java.io.Serializable;

/**
 * 
 * 每个车型插件的数量
 */
public class ModelAppCount implements Serializable {

    private static final long serialVersionUID = -8977872804598432863L;
    String modelKey;
    int count;

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
