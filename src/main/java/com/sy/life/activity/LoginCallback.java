/*
 * Handles the login reply for LoginActivity. Both outcomes dismiss the progress dialog and reset
 * the login state; an error is passed to sendRequest, while a success stores the user in
 * AppStatusPrefs and moves to a screen chosen from the saved city and the user's attention list.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.sy.life.entity.UserInfo;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

final class LoginCallback extends net.pridera.framework.async.AbstractCallback {
    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(net.pridera.framework.exception.FrameworkException exception) {
        this.activity.progressDialog.dismiss();
        LoginActivity.resetLoginState(this.activity);
        this.activity.sendRequest(exception);
    }

    @Override
    public final void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        this.activity.progressDialog.dismiss();
        LoginActivity.resetLoginState(this.activity);
        // User data is stored before exitApp and before the next screen starts, so that screen can
        // read it from AppStatusPrefs.
        saveUserInfo(userInfo);
        // exitApp runs between detaching and re-attaching lifecycleHelper, and attaching
        // again happens only after the next screen is started; keep this order.
        this.activity.lifecycleHelper.detach();
        VeloApplication.exitApp();
        Intent intent = new Intent();
        // No chosen city leads to ChooseCityActivity; a city with an empty attention list leads to
        // AttentionBrandListActivity for that city; a city with a non-empty list leads to
        // MainFrameActivity.
        if (TextUtils.isEmpty(AppStatusPrefs.getChooseCityId())) {
            intent.setClass(this.activity, ChooseCityActivity.class);
            intent.putExtra("is_from_login", true);
            // goto_attention_list is written in both cases, so ChooseCityActivity gets an explicit
            // false rather than a missing extra; true means the user's attention list is empty.
            if (TextUtils.isEmpty(userInfo.getAttentionIDList())) {
                intent.putExtra("goto_attention_list", true);
            } else {
                intent.putExtra("goto_attention_list", false);
            }
        } else if (TextUtils.isEmpty(userInfo.getAttentionIDList())) {
            intent.setClass(this.activity, AttentionBrandListActivity.class);
            intent.putExtra("cityId", AppStatusPrefs.getChooseCityId());
        } else {
            intent.setClass(this.activity, MainFrameActivity.class);
        }
        this.activity.startActivity(intent);
        this.activity.lifecycleHelper.attach();
        this.activity.finish();
    }

    /**
     * Copies each UserInfo field into its AppStatusPrefs setter and marks the user logged in;
     * being static, it needs no LoginActivity instance.
     */
    static void saveUserInfo(UserInfo userInfo) {
        AppStatusPrefs.setUserLogined(true);
        AppStatusPrefs.setUserId(userInfo.getCid());
        AppStatusPrefs.setUserName(userInfo.getName());
        AppStatusPrefs.setUserNickName(userInfo.getNickname());
        AppStatusPrefs.setUserIconUrl(userInfo.getImg());
        AppStatusPrefs.setUserIntegral(userInfo.getScore());
        AppStatusPrefs.setUserPhone(userInfo.getPhone());
        AppStatusPrefs.setUserSex(userInfo.getSex());
        AppStatusPrefs.setUserShareSina(userInfo.getSharesina());
        AppStatusPrefs.setUserVitality(userInfo.getVitality());
        AppStatusPrefs.setAttentionList(userInfo.getAttentionIDList());
        AppStatusPrefs.setUserBirthday(userInfo.getBirthday());
        AppStatusPrefs.setUserRealName(userInfo.getRealname());
        AppStatusPrefs.setUserIsModify(userInfo.getIsmodify());
    }

    final LoginActivity activity;
}
