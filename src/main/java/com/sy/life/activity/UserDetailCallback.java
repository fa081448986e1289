/*
 * Takes the result of an asynchronous user-detail load and writes it into the owning fragment: the
 * count fields become badge texts, and the profile info fills the name, score, grade and avatar
 * views. Errors are passed back to the fragment.
 */
package com.sy.life.activity;

import com.sy.life.entity.UserDetail;
import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class UserDetailCallback extends AbstractCallback {
	/**
	 * Fragment whose views this callback updates; it is set once in the constructor.
	 */
	final MyVeloFragment owner;
	
	UserDetailCallback(MyVeloFragment myVeloFragment) {
		owner = myVeloFragment;
	}

	@Override
	public final void onSuccess(Object result) {
		// The cast expects the async task to deliver a UserDetail; a null result leaves every view
		// unchanged.
		UserDetail ud = (UserDetail) result;
		if (ud != null) {
			if (ud.userDetailEntity != null) {
				owner.setBadgeText(R.id.tv_brand_num,
						ud.userDetailEntity.getBusnum().trim());
				owner.setBadgeText(R.id.tv_coupons_num,
						ud.userDetailEntity.getCupnum().trim());
				owner.setBadgeText(R.id.tv_comment_num,
						ud.userDetailEntity.getComnum().trim());
				owner.setBadgeText(R.id.tv_message_num,
						ud.userDetailEntity.getMsgnum().trim());
				owner.setBadgeText(R.id.tv_order_num,
						ud.userDetailEntity.getOrdnum().trim());
			}

			if (ud.userInfo != null) {
				owner.nameView.setText(ud.userInfo.getNickname());
				owner.scoreView.setText(ud.userInfo.getScore() + "");
				// Only refresh the grade display when the vitality changed
				if (ud.userInfo.getVitality() != AppStatusPrefs
						.getUserVitality()) {
					owner.showGrade(ud.userInfo.getVitality());
				}
				owner.imageLoader.displayImage(ud.userInfo.getImg(), owner.headImage);
			}
		}
	}

	@Override
	public final void onError(FrameworkException exception) {
		// No view is changed on failure; the exception goes to the fragment's sendRequest.
		owner.sendRequest(exception);
	}
}
