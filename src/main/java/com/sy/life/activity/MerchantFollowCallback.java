/*
 * Handles the reply to a follow request on the merchant detail screen. The progress dialog is
 * closed first in every outcome, and a false result changes nothing else. On success the follow
 * button is disabled, the attention list is refreshed and recorded locally, and the fan count is
 * bumped and shown. A confirmation dialog then opens, and the updated merchant info is handed to
 * merchantApi in one of two wrappers.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.sy.life.entity.BuserBySearch;
import com.sy.life.entity.MerchantDetail;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class MerchantFollowCallback extends AbstractCallback
{
    final MerchantDetailActivity activity;

    MerchantFollowCallback(MerchantDetailActivity merchantdetailactivity)
    {
        activity = merchantdetailactivity;
    }

    MerchantFollowCallback(MerchantDetailActivity merchantdetailactivity, byte byte0)
    {
        this(merchantdetailactivity);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        final boolean isSuccess = ((Boolean)obj).booleanValue();
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        if(isSuccess)
        {
            activity.attentionButton.setEnabled(false);
            activity.resourceApi.refreshAttentionList();
            com.sy.life.util.AppStatusPrefs.addAttention(activity.buserInfo.getBcid());
            // Fan counts are stored as strings, so the value is parsed, incremented and formatted
            // back, turning "12" into "13". A non-numeric count makes parseInt throw
            // NumberFormatException.
            activity.buserInfo.setFannum((new StringBuilder(String.valueOf(1 + Integer.parseInt(activity.buserInfo.getFannum())))).toString());
            activity.attentionCountText.setText(activity.buserInfo.getFannum());
            (new AlertDialog.Builder(activity)).setTitle("关注成功").setPositiveButton("\u786E\u5B9A", null).setIcon(android.R.drawable.ic_dialog_info).setMessage("关注后，您将可以获得更多的促销信息，以及活动动态").create().show();
            // With a non-empty buserId, the info is passed to saveMerchantDetail inside a
            // MerchantDetail. Without one, it goes to searchBusers inside a BuserBySearch.
            if(!TextUtils.isEmpty(activity.buserId))
            {
                MerchantDetail merchantdetail = new MerchantDetail();
                merchantdetail.setBuserInfo(activity.buserInfo);
                activity.merchantApi.saveMerchantDetail(merchantdetail);
            } else
            {
                BuserBySearch buserbysearch = new BuserBySearch();
                buserbysearch.setBuserInfo(activity.buserInfo);
                activity.merchantApi.searchBusers(buserbysearch);
            }
        }
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        activity.sendRequest(frameworkexception);
    }
}
