/*
 * Completes a batch follow request from the brand list screen. When the server reports success,
 * the pending selection string is stored as the attention list and the main frame screen is
 * started. The progress dialog is dismissed and cleared in both outcomes, and errors go to the
 * activity's sendRequest.
 */
package com.sy.life.activity;

import android.content.Intent;

import com.sy.life.entity.BatchAttention;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class AttentionBrandCallback extends AbstractCallback
{
    final AttentionBrandListActivity activity;

    AttentionBrandCallback(AttentionBrandListActivity attentionbrandlistactivity)
    {
        activity = attentionbrandlistactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        if(((BatchAttention)obj).flagAttentionSuccess)
        {
            // Underscore separators become commas before storing, so "12_34" becomes "12,34". The
            // converted text is also written back to pendingText.
            activity.pendingText = activity.pendingText.replace('_', ',');
            com.sy.life.util.AppStatusPrefs.setAttentionList(activity.pendingText);
            activity.startActivity(new Intent(activity.context2, MainFrameActivity.class));
        }
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        activity.sendRequest(frameworkexception);
    }
}
