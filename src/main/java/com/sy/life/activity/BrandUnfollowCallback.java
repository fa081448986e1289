/*
 * Completes an unfollow request started from the brand list. On success it drops the brand id from
 * the attention prefs and from the fragment's list. It then writes the remaining list back through
 * the request helper in pages of 15 and redraws. On success, failure and error alike, it dismisses
 * and clears the progress dialog.
 */
package com.sy.life.activity;

import com.sy.life.entity.BCustomerEntity;
import com.sy.life.entity.GetAttentionBCList;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class BrandUnfollowCallback extends AbstractCallback {
    final MyBrandsFragment owner;

    BrandUnfollowCallback(MyBrandsFragment myBrandsFragment) {
        owner = myBrandsFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is a Boolean; false skips the list update but still closes the dialog.
        boolean success = ((Boolean) obj).booleanValue();
        if (success) {
            AppStatusPrefs.removeAttention(owner.areaName);
            int i;
            // The owner's areaName holds the id of the brand being unfollowed, and only the first
            // matching entry is removed.
            for (i = 0; i < owner.merchants.size(); ++i) {
                BCustomerEntity entity = (BCustomerEntity) owner.merchants.get(i);
                if (entity.getId().equals(owner.areaName)) {
                    owner.merchants.remove(i);
                    break;
                }
            }
            owner.merchantRequest.refreshAttentionList();
            // Store the remaining list again, 15 entries per page.
            if (owner.merchants.size() > 0) {
                // Example with 32 entries left: page 1 takes [0,15), page 2 takes [15,30) and page
                // 3 takes [30,32). fromIndex then reaches 32 and the loop ends.
                int fromIndex = 0;
                int end = 15;
                int page = 1;
                while (true) {
                    GetAttentionBCList entity = new GetAttentionBCList();
                    if (end > owner.merchants.size()) {
                        end = owner.merchants.size();
                    }
                    entity.mGetAttentionBCList.addAll(owner.merchants.subList(fromIndex, end));
                    owner.merchantRequest.queryAttentionBc(entity, AppStatusPrefs.getUserId(), owner.categoryName, owner.secondTypeName, owner.areaId, owner.sortId, owner.searchKeyword, String.valueOf(page));
                    page += 1;
                    fromIndex = end;
                    end = fromIndex + 15;
                    if (fromIndex >= owner.merchants.size()) {
                        break;
                    }
                }
            }
            owner.merchantAdapter.notifyDataSetChanged();
            owner.showMessage("取消关注成功!");
        }
        // Both paths dismiss and null the dialog that UnfollowConfirmListener created for this
        // request.
        owner.progressDialog.dismiss();
        owner.progressDialog = null;
    }

    @Override
    public final void onError(FrameworkException error) {
        owner.progressDialog.dismiss();
        owner.progressDialog = null;
        owner.sendRequest(error);
    }
}
