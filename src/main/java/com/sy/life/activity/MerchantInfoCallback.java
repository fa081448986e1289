/*
 * Fills the merchant detail screen once merchant info arrives. It swaps the loading view for the
 * content, stores the Buserinfo on the activity and binds the header fields, then reveals each
 * optional section only when it has data. Divider lines appear only when the section above is
 * already visible, so the blocks must run in screen order because each check reads visibility set
 * by an earlier block. On failure, an error view replaces the loading view and shows the first
 * message from messageHelper.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.View;

import com.sy.life.R;
import com.sy.life.entity.Buserinfo;
import com.sy.life.entity.DynamicinfoEntity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.util.ListViewUtils;

final class MerchantInfoCallback extends AbstractCallback
{
    final MerchantDetailActivity activity;

    MerchantInfoCallback(MerchantDetailActivity merchantdetailactivity)
    {
        activity = merchantdetailactivity;
    }

    MerchantInfoCallback(MerchantDetailActivity merchantdetailactivity, byte byte0)
    {
        this(merchantdetailactivity);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        Buserinfo buserinfo = (Buserinfo)obj;
        activity.layoutLoading.setVisibility(View.GONE);
        activity.layoutContent.setVisibility(View.VISIBLE);
        activity.menuView.setVisibility(View.VISIBLE);
        activity.setMenuVisible(true);
        activity.showGuideDialog(R.drawable.img_guide_merchant_detail, "key_guide_merchant_detail");
        activity.buserInfo = buserinfo;
        activity.setTitleText(buserinfo.getBcname());
        activity.imageLoader.displayImage(buserinfo.getLogoimg(), activity.logoImage);
        activity.merchantNameText.setText(buserinfo.getBusername());
        activity.attentionCountText.setText(buserinfo.getFannum());
        activity.ratingBar.setRating(buserinfo.getStar());
        // Merchants that are already followed get the follow button disabled; this method never
        // re-enables it.
        if(com.sy.life.util.AppStatusPrefs.isAttentionContains(activity.buserInfo.getBcid()))
            activity.attentionButton.setEnabled(false);
        // Only the first dynamic entry's name is shown. A non-empty dynamic list also reveals the
        // coupon container.
        if(buserinfo.getDynamicList().size() > 0)
        {
            activity.layoutCoupons.setVisibility(View.VISIBLE);
            activity.layoutAnnouncement.setVisibility(View.VISIBLE);
            activity.announcementText.setText(((DynamicinfoEntity)buserinfo.getDynamicList().get(0)).getName());
        }
        int i = buserinfo.getTicketlist().size();
        if(i > 0)
        {
            // lineCoupon is needed only when the announcement block above was revealed.
            if(activity.layoutAnnouncement.getVisibility() == View.VISIBLE)
                activity.lineCoupon.setVisibility(View.VISIBLE);
            activity.layoutCoupons.setVisibility(View.VISIBLE);
            activity.couponListView.setVisibility(View.VISIBLE);
            // At most three tickets are bound at first. With 5 tickets, the expansion row appears
            // and subList(0, 3) keeps the first three. With 2 tickets, k stays 2 and no expansion
            // row shows.
            if(i > 3)
                activity.layoutExpansion.setVisibility(View.VISIBLE);
            int k = i;
            if(i > 3)
                k = 3;
            // couponList is a leading view of the ticket list, so its positions match indices in
            // the full list.
            activity.couponList = buserinfo.getTicketlist().subList(0, k);
            activity.couponAdapter.setTickets(activity.couponList);
            activity.couponAdapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeightBasedOnChildren(activity.couponListView);
        }
        if(!TextUtils.isEmpty(buserinfo.getAddress()))
        {
            activity.layoutAddressPhone.setVisibility(View.VISIBLE);
            activity.layoutAddress.setVisibility(View.VISIBLE);
            activity.addressText.setText(buserinfo.getAddress());
        }
        if(!TextUtils.isEmpty(buserinfo.getPhone()))
        {
            // linePhoneNumber is shown only when an address row sits above the phone row.
            if(activity.layoutAddress.getVisibility() == View.VISIBLE)
                activity.linePhoneNumber.setVisibility(View.VISIBLE);
            activity.layoutAddressPhone.setVisibility(View.VISIBLE);
            activity.layoutPhoneNumber.setVisibility(View.VISIBLE);
            activity.phoneNumberText.setText(buserinfo.getPhone());
        }
        // busernum and commentcount arrive as strings and are parsed here, so a non-numeric value
        // makes parseInt throw. A count above zero reveals the more-merchants row, with lineMore
        // added when an address or phone row is shown above it.
        if(Integer.parseInt(buserinfo.getBusernum()) > 0)
        {
            if(activity.layoutAddress.getVisibility() == View.VISIBLE || activity.layoutPhoneNumber.getVisibility() == View.VISIBLE)
                activity.lineMore.setVisibility(View.VISIBLE);
            activity.layoutAddressPhone.setVisibility(View.VISIBLE);
            activity.layoutMerchantMore.setVisibility(View.VISIBLE);
        }
        if(Integer.parseInt(buserinfo.getCommentcount()) > 0)
        {
            activity.layoutComment.setVisibility(View.VISIBLE);
            // The comment count is followed by a fixed suffix.
            activity.commentText.setText((new StringBuilder(String.valueOf(buserinfo.getCommentcount()))).append("\u6761\u6D88\u8D39\u8BC4\u8BBA").toString());
        }
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.layoutLoading.setVisibility(View.GONE);
        activity.layoutError.setVisibility(View.VISIBLE);
        activity.setMenuVisible(false);
        // getErrorInfo returns an array, and only its first element is displayed.
        activity.errorText.setText(activity.messageHelper.getErrorInfo(frameworkexception)[0]);
    }
}
