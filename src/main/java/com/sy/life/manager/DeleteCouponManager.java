package com.sy.life.manager;

/**
 * ClassName : DeleteCouponManager<br/>
 */
public class DeleteCouponManager {

}
