package com.fenvatro.toyota.activity;

/**
 * 旧版请求结果的基类
 */
class BaseEntity {
}
