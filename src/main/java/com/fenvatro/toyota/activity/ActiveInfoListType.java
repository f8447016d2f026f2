package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.ActiveInfo;

import java.util.List;

/**
 * 转换类封装
 *
 */
class ActiveInfoListType extends com.google.gson.reflect.TypeToken<List<ActiveInfo>> {

}
