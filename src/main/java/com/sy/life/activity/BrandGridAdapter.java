/*
 * Fills a grid of brands from a list of RecommendedInfoEntity, showing each logo, name and check
 * box. The constructor marks every brand's bcid as checked in the static cache of
 * AttentionBrandListActivity, and getView reads that cache back. Each check box therefore shows
 * whatever that shared map holds when its cell is drawn.
 */
package com.sy.life.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.entity.RecommendedInfoEntity;

import java.util.ArrayList;

final class BrandGridAdapter extends BaseAdapter {

  public final int getCount() {
    return entities.size();
  }

  public final Object getItem(int position) {
    return position;
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    ItemViewHolder holder = null;
    // A recycled cell already carries its holder as its tag, so the three view lookups run only
    // when a cell is first inflated.
    if (null == convertView) {
      convertView = inflater.inflate(R.layout.grid_item, null);
      holder = new ItemViewHolder(this);
      holder.icon = (ImageView) convertView.findViewById(R.id.img_brand_logo);
      holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_brand);
      holder.title = (TextView) convertView.findViewById(R.id.txt_brand_name);
      convertView.setTag(holder);
    } else {
      holder = (ItemViewHolder) convertView.getTag();
    }
    RecommendedInfoEntity entity = (RecommendedInfoEntity) entities
        .get(position);
    AttentionBrandListActivity.imageLoader.displayImage(entity.getLogo(), holder.icon);
    holder.title.setText(entity.getBcName());
    holder.checkBox.setChecked((Boolean) AttentionBrandListActivity.cache.get(entity.getBcid()));
    return convertView;
  }

  LayoutInflater inflater;
  ArrayList entities;

  public BrandGridAdapter(Context context, ArrayList entites) {
    this.entities = entites;
    inflater = LayoutInflater.from(context);
    // Every brand starts checked. A later change to the cache shows the next time that cell is
    // drawn.
    for (int i = 0; i < this.entities.size(); i++) {
      AttentionBrandListActivity.cache.put(((RecommendedInfoEntity) this.entities.get(i)).getBcid(), true);
    }
  }

}
