/*
 * Background job that requests one page of the user's coupon list. It uses the service's shared
 * coupon-list request and returns the parsed MyCouponList.
 */
package com.sy.life.api;

import com.sy.life.entity.MyCouponList;

import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

final class MyCouponListTask
  implements BackgroundWork
{
  final CouponService service;

  MyCouponListTask(CouponService paramCouponService)
  {
    this.service = paramCouponService;
  }

  @Override
  public final Object run(Object[] paramArrayOfObject)
    throws DatabaseException, ErrorCodeException
  {
    // The array holds the cid first and the page second; CouponService always passes "1" as the
    // page.
    String[] arrayOfString = (String[])paramArrayOfObject;
    HashMap localHashMap = new HashMap();
    localHashMap.put("cid", arrayOfString[0]);
    localHashMap.put("page", arrayOfString[1]);
    // The second argument is always true here, while MerchantCommentTask lets its caller choose
    // it.
    return (MyCouponList)this.service.couponListRequest.request(localHashMap, true);
  }
}
