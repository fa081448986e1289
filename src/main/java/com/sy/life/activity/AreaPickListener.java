/*
 * Callback contract for a picker that reports a chosen pair of areas, a chosen category with its
 * second-level type, and the index of a selected tab.
 */
package com.sy.life.activity;

import com.sy.life.entity.AreaEntity;
import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.SecondTypeEntity;

public abstract interface AreaPickListener
{
  public abstract void onAreaPicked(AreaEntity paramAreaEntity1, AreaEntity paramAreaEntity2);

  public abstract void onCategoryPicked(CategoryEntity paramCategoryEntity, SecondTypeEntity paramSecondTypeEntity);

  public abstract void onTabSelected(int paramInt);
}
