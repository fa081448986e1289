/*
 * Renders NearbyFragment's merchant list, with one row per entry of extraList. Rows are recycled
 * through a view holder kept in each row's tag, so every call rewrites each field it fills,
 * including hiding icons and clearing text. This keeps a reused row from showing the previous
 * merchant's data. Distance is worked out from the fragment's current position, and each row gets
 * a touch listener that clears the fragment's load-failure flag.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.entity.BuserSimpleEntity;

import java.text.DecimalFormat;

final class NearbyBuserAdapter extends BaseAdapter {

    final NearbyFragment fragment;

    private LayoutInflater inflater;

    public NearbyBuserAdapter(NearbyFragment activity2) {
        fragment = activity2;
        // getActivity() is read here, so the adapter must be built while the fragment is attached.
        inflater = fragment.getActivity().getLayoutInflater();
    }

    public int getCount() {
        // The count mirrors extraList directly, so after changing that list the fragment must call
        // notifyDataSetChanged.
        return fragment.extraList.size();
    }


    public Object getItem(int position) {
        // Returns the position, not the entity, because getView reads extraList itself.
        return position;
    }


    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyBuserViewHolder viewHolder;
        // A new row is inflated and its views are looked up once; later calls reuse both through
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.near_by_item, null);
            viewHolder = new NearbyBuserViewHolder(this);
            viewHolder.portraitView = (ImageView) convertView
                    .findViewById(R.id.img_head_portrait);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.btnDichanRight);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.txt_name);
            viewHolder.addressView = (TextView) convertView
                    .findViewById(R.id.txt_address);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.txt_distance);
            viewHolder.gouIcon = (ImageView) convertView.findViewById(R.id.iv_gou);
            viewHolder.yinIcon = (ImageView) convertView.findViewById(R.id.iv_yin);
            viewHolder.jiIcon = (ImageView) convertView.findViewById(R.id.iv_ji);
            viewHolder.couponIcon = (ImageView) convertView
                    .findViewById(R.id.iv_quan);

            viewHolder.squareView = (TextView) convertView
                    .findViewById(R.id.txt_square);
            viewHolder.typeView = (TextView) convertView
                    .findViewById(R.id.txt_type);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NearbyBuserViewHolder) convertView.getTag();
        }

        BuserSimpleEntity buserSimpleEn = (BuserSimpleEntity) fragment.extraList.get(position);

        if (buserSimpleEn != null) {
            viewHolder.nameView.setText(buserSimpleEn.getBusername());
            // Distance is shown only when areaList has exactly two entries. Otherwise the text is
            // cleared, so a recycled row shows no distance.
            if (fragment.areaList.size() == 2) {
                String distance = fragment.distanceCalculator.distanceBetween(fragment.currentLon, buserSimpleEn.getLongitude(),
                        fragment.currentLat, buserSimpleEn.getLatitude());
                Float number = Float.valueOf(distance);
                // A result of "-1" or "NaN" is shown as a fixed placeholder text instead of a
                // number.
                if (distance.equals("-1") || distance.equals("NaN")) {
                    viewHolder.distanceView.setText("未知");
                } else {
                    DecimalFormat df = new DecimalFormat("#0.0");
                    // Values above 1000 are shown in kilometres with one decimal, so "1534.2"
                    // becomes "1.5 km". Smaller values are shown as given, so "850" becomes "850
                    // m".
                    if (number > 1000) {
                        String distanceString = df.format(number / 1000);
                        viewHolder.distanceView.setText(distanceString + " km");
                    } else {
                        viewHolder.distanceView.setText(distance + " m");
                    }
                }

            } else {
                viewHolder.distanceView.setText("");
            }
            viewHolder.arrowView.setVisibility(View.GONE);
            // Each flag shows its icon when it is "1" and hides it otherwise, which also resets
            // recycled rows.
            if (buserSimpleEn.getShowcoupon().equals("1")) {
                viewHolder.couponIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.couponIcon.setVisibility(View.GONE);
            }
            if (buserSimpleEn.getPrintcoupon().equals("1")) {
                viewHolder.yinIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.yinIcon.setVisibility(View.GONE);
            }
            if (buserSimpleEn.getIsGroup().equals("1")) {
                viewHolder.gouIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.gouIcon.setVisibility(View.GONE);
            }

            // The second line shows the first coupon when there is one and falls back to the
            // keyword otherwise.
            if (!TextUtils.isEmpty(buserSimpleEn.getFirstcoupon())) {
                viewHolder.addressView.setText(buserSimpleEn.getFirstcoupon());
            } else {
                viewHolder.addressView.setText(buserSimpleEn.getKeyword());
            }

            if (!TextUtils.isEmpty(buserSimpleEn.getArea())) {
                viewHolder.squareView.setVisibility(View.VISIBLE);
                viewHolder.squareView.setText(buserSimpleEn.getArea());

            } else {
                viewHolder.squareView.setVisibility(View.GONE);
            }

            viewHolder.typeView.setText(buserSimpleEn.getKeyword());

            fragment.imageLoader.displayImage(buserSimpleEn.getLogoimg(), viewHolder.portraitView);

        }

        // A new listener is set on every call, whether the row is recycled or not.
        convertView.setOnTouchListener(new ItemTouchListener(this));

        return convertView;
    }
}
