package com.sy.life.entity;

/** 优惠适用门店 **/
public class DiscountDetailListStore extends Store {
}
