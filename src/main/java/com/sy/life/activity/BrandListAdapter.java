/*
 * Binds the owning fragment's followed-brand entities to list rows. getView reuses rows through a
 * view holder kept in each row's tag, then fills the logo, name and text from the entity. It reads
 * the owner's editMode flag to swap the coupon icons for a delete button. setEntities replaces the
 * list, and the owner calls notifyDataSetChanged to redraw it.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.entity.BCustomerEntity;

import java.util.ArrayList;

final class BrandListAdapter extends BaseAdapter {
    /**
     * Fragment that supplies the image loader, the edit-mode flag and the activity that the row
     * click listeners use.
     */
    MyBrandsFragment owner;

    /**
     * Raw list of BCustomerEntity; getView casts each element when it binds a row.
     */
    ArrayList entities;

    private LayoutInflater inflater;

    public BrandListAdapter(MyBrandsFragment myBrandsFragment) {
        super();
        this.inflater = null;
        this.entities = null;
        this.owner = myBrandsFragment;
        this.inflater = myBrandsFragment.getActivity().getLayoutInflater();
        this.entities = new ArrayList();
    }

    /**
     * A null argument keeps the current list, so getCount never reads a null list.
     */
    public final void setEntities(ArrayList paramArrayList) {
        if (paramArrayList != null) {
            this.entities = paramArrayList;
        }
    }

    public final int getCount() {
        return this.entities.size();
    }

    /**
     * Returns the position itself rather than the entity; code that needs the entity reads
     * entities directly.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder viewHolder;
        // Only a fresh row looks up its child views; the holder is stored as the tag so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.my_brands_item, null);
            viewHolder = new BrandViewHolder(this, (byte) 0);
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.imgLogo);
            viewHolder.brandName = (TextView) convertView.findViewById(R.id.txtBrandName);
            viewHolder.content = (TextView) convertView.findViewById(R.id.txtContent);
            viewHolder.deleteButton = (Button) convertView.findViewById(R.id.btnDelete);
            viewHolder.couponsLayout = (LinearLayout) convertView.findViewById(R.id.layoutCoupons);
            viewHolder.quanImage = (ImageView) convertView.findViewById(R.id.imgQuan);
            viewHolder.yinImage = (ImageView) convertView.findViewById(R.id.imgYIN);
            viewHolder.gouImage = (ImageView) convertView.findViewById(R.id.imgGou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) convertView.getTag();
        }

        final BCustomerEntity entity = (BCustomerEntity) this.entities.get(position);
        owner.imageLoader.loadImage(entity.getLogoimg(), viewHolder.logo);
        viewHolder.brandName.setText(entity.getBcname());
        // The first coupon text is shown, and the label is the fallback when that text is null or
        // empty.
        if (!TextUtils.isEmpty(entity.getFirstcoupon())) {
            viewHolder.content.setText(entity.getFirstcoupon());
        } else {
            viewHolder.content.setText(entity.getLabel());
        }

        // Edit mode hides the coupon icons and shows delete. Both branches set both views because
        // recycled rows keep their old visibility.
        if (owner.editMode) {
            viewHolder.couponsLayout.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.couponsLayout.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.GONE);
        }

        if (entity.getShowcoupon() == 1) {
            viewHolder.quanImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.quanImage.setVisibility(View.GONE);
        }

        if (entity.getPrintcoupon().equals("1")) {
            viewHolder.yinImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.yinImage.setVisibility(View.GONE);
        }

        if (entity.getIsgroup() == 1) {
            viewHolder.gouImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.gouImage.setVisibility(View.GONE);
        }

        // A new listener is made on every bind, so a recycled row acts on the entity at its
        // current position, not the one it first showed.
        viewHolder.deleteButton.setOnClickListener(new UnfollowClickListener(this, position));

        return convertView;
    }
}
