/*
 * Background job that reads the city list from the local cache only, with no request parameters. A
 * found list is pushed into the CityService and also returned; a cache miss returns null and
 * leaves the service untouched. Database failures propagate to the caller.
 */
package com.sy.life.api;

import com.sy.life.entity.CityList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;

final class CityListTask2
  implements BackgroundWork
{
  final CityService service;

  CityListTask2(CityService paramCityService)
  {
    this.service = paramCityService;
  }

  @Override
  public final Object run(Object[] paramArrayOfObject)
    throws DatabaseException
  {
    CityList localCityList = (CityList)new ApiRequest(new CityList()).loadFromCache(null);
    if (localCityList == null)
      return null;
    CityService.updateCities(this.service, localCityList.mListCity);
    return localCityList;
  }
}
