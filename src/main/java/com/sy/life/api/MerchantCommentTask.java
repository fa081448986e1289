/*
 * Background job that requests merchant comments and returns only their comment collection.
 */
package com.sy.life.api;

import com.sy.life.entity.MerchantComment;

import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

final class MerchantCommentTask
  implements BackgroundWork
{
  final MerchantCommentService service;

  MerchantCommentTask(MerchantCommentService paramMerchantCommentService)
  {
    this.service = paramMerchantCommentService;
  }

  @Override
  public final Object run(Object[] paramArrayOfObject)
    throws DatabaseException, ErrorCodeException
  {
    // The array must hold three strings in order: business user id, product id and a flag string.
    String[] arrayOfString = (String[])paramArrayOfObject;
    HashMap localHashMap = new HashMap();
    localHashMap.put("buserid", arrayOfString[0]);
    localHashMap.put("pid", arrayOfString[1]);
    // The second argument is true only when the flag is "true" in any case; any other text,
    // including null, gives false.
    return ((MerchantComment)this.service.commentRequest.request(localHashMap, "true".equalsIgnoreCase(arrayOfString[2]))).getArrComment();
  }
}
