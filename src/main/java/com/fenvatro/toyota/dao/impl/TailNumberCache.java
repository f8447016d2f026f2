package com.fenvatro.toyota.dao.impl;

import com.fenvatro.toyota.entity.TailNumberInfo;

/** 限行尾号缓存 */
public class TailNumberCache extends CacheEntry<TailNumberInfo> {
}
