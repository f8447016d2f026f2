package com.fenvatro.toyota.dao.impl;

import com.fenvatro.toyota.entity.WeatherInfo;

/** 天气缓存 */
public class WeatherCache extends CacheEntry<WeatherInfo> {
}
