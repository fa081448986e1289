/*
 * Entry point for coupon operations. The constructor builds one ApiRequest per coupon entity type.
 * Each public load or change method queues a background call through TaskManager.execute, passing
 * a distinct integer, the caller's callback, the call object and its string arguments. The call
 * objects read the package-visible request fields. cancelTask and saveCouponList use the
 * coupon-list request's local cache directly on the calling thread.
 */
package com.sy.life.api;

import com.sy.life.entity.AddMyCoupon;
import com.sy.life.entity.DeleteCoupon;
import com.sy.life.entity.DynamicCouponDetailList;
import com.sy.life.entity.Grant;
import com.sy.life.entity.MyCouponList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;
import net.pridera.framework.exception.DatabaseException;

import java.util.HashMap;

public final class CouponService extends TaskManager
{
  /**
   * Package-visible so the background call classes can reach it.
   */
  ApiRequest addRequest = null;
  ApiRequest couponListRequest = null;
  private ApiRequest detailRequest = null;
  ApiRequest deleteRequest = null;
  ApiRequest grantRequest = null;

  public CouponService()
  {
    DynamicCouponDetailList localDynamicCouponDetailList = new DynamicCouponDetailList();
    this.detailRequest = new ApiRequest(localDynamicCouponDetailList);
    MyCouponList localMyCouponList = new MyCouponList();
    this.couponListRequest = new ApiRequest(localMyCouponList);
    DeleteCoupon localDeleteCoupon = new DeleteCoupon();
    this.deleteRequest = new ApiRequest(localDeleteCoupon);
    AddMyCoupon localAddMyCoupon = new AddMyCoupon();
    this.addRequest = new ApiRequest(localAddMyCoupon);
    Grant localGrant = new Grant();
    this.grantRequest = new ApiRequest(localGrant);
  }

  public final void addCoupon(TaskCallback paramTaskCallback, String paramString1, String paramString2)
  {
    AddCouponCall localAddCouponCall = new AddCouponCall(this);
    // The two strings are passed in order as the call's arguments; 4 distinguishes this call from
    // the others this service queues.
    execute(4, paramTaskCallback, localAddCouponCall, new String[] { paramString1, paramString2 });
  }

  /**
   * Despite the name nothing is cancelled. It reads the cached list for the same cid and page "1"
   * key that MyCouponListTask requests, returning null on a cache miss or a database error.
   */
  public final MyCouponList cancelTask(String paramString)
  {
    MyCouponList localObject = null;
    try
    {
      HashMap localHashMap = new HashMap();
      localHashMap.put("cid", paramString);
      localHashMap.put("page", String.valueOf(1));
      localObject = (MyCouponList)this.couponListRequest.loadFromCache(localHashMap);
    }
    catch (DatabaseException localDatabaseException)
    {
      localDatabaseException.printStackTrace();
      return null;
    }
    return localObject;
  }

  public final void deleteCoupon(TaskCallback paramTaskCallback, String paramString1, String paramString2)
  {
    DeleteCouponCall localDeleteCouponCall = new DeleteCouponCall(this);
    execute(5, paramTaskCallback, localDeleteCouponCall, new String[] { paramString1, paramString2 });
  }

  public final void grantCoupon(TaskCallback paramTaskCallback, String paramString1, String paramString2, String paramString3)
  {
    GrantCall localGrantCall = new GrantCall(this);
    execute(6, paramTaskCallback, localGrantCall, new String[] { paramString1, paramString2, paramString3 });
  }

  public final void loadDynamicCoupons(TaskCallback paramTaskCallback, String paramString)
  {
    CouponListCall localCouponListCall = new CouponListCall(this);
    // Only the first page is ever requested; the page number is fixed at "1".
    execute(3, paramTaskCallback, localCouponListCall, new String[] { paramString, String.valueOf(1) });
  }

  public final void loadMyCoupons(TaskCallback paramTaskCallback, String paramString)
  {
    MyCouponListTask localMyCouponListTask = new MyCouponListTask(this);
    // Runs MyCouponListTask with the city-like id and page "1", matching the key that cancelTask
    // later reads from the cache.
    execute(2, paramTaskCallback, localMyCouponListTask, new String[] { paramString, String.valueOf(1) });
  }

  /**
   * Writes the list to the coupon-list request's cache. A database error is printed and swallowed,
   * so callers cannot tell whether the save worked.
   */
  public final void saveCouponList(MyCouponList paramMyCouponList)
  {
    try
    {
      this.couponListRequest.save(paramMyCouponList, false);
    }
    catch (DatabaseException localDatabaseException)
    {
      localDatabaseException.printStackTrace();
    }
  }
}
