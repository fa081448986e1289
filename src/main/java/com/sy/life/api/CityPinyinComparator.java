/*
 * Orders City objects by the lower-cased first letter of their pinyin. Any failure, such as a null
 * or empty pinyin, returns 0 so those cities count as equal to the other one. For example,
 * "Beijing" and "shanghai" give 'b' - 's' = -17.
 */
package com.sy.life.api;

import com.sy.life.entity.City;

import java.util.Comparator;

final class CityPinyinComparator
  implements Comparator
{
  final CityService service;

  CityPinyinComparator(CityService paramCityService)
  {
    this.service = paramCityService;
  }

  private static int compareByPinyin(City paramCity1, City paramCity2)
  {
    int i = 0;
    try
    {
      char c1 = paramCity1.pinyin.toLowerCase().charAt(0);
      char c2 = paramCity2.pinyin.toLowerCase().charAt(0);
      i = c1 - c2;
    }
    catch (Exception localException)
    {
    }
    return i;
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    return compareByPinyin((City)paramObject1, (City)paramObject2);
  }
}
