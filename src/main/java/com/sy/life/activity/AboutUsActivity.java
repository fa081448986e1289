/*
 * Shows the about screen. It sets the title and the installed version name. Taps on the
 * introduction, website, phone, guide and share views all go to one shared click listener. A
 * ShareHelper built with a WeChat event handler is given the launching intent, and a static helper
 * opens the share-choice dialog.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sy.life.util.ShareHelper;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import net.pridera.framework.util.PackageUtil;

public class AboutUsActivity extends BaseVerticalActivity
{
  private View.OnClickListener clickListener = new AboutUsClickListener(this);
  ShareHelper shareHelper;
  private IWXAPIEventHandler wxEventHandler;

  /**
   * Static and package-visible so listener objects that hold the activity can open the dialog;
   * item labels come from the merchant_detail_share array and the chosen index goes to
   * AboutUsDialogListener.
   */
  static void showShareDialog(AboutUsActivity paramAboutUsActivity)
  {
    new AlertDialog.Builder(paramAboutUsActivity.context).setTitle("分享").setItems(R.array.merchant_detail_share, new AboutUsDialogListener(paramAboutUsActivity)).create().show();
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.about);
    ((TextView)findViewById(R.id.comm_txt_title)).setText("关于我们");
    ((TextView)findViewById(R.id.tvVersion)).setText(PackageUtil.getVersionName(this));
    this.shareHelper = new ShareHelper(this);
    this.wxEventHandler = new WxResponseHandler(this);
    // The handler must exist before this call, since the launching intent is passed to the share
    // helper together with it.
    this.shareHelper.handleIntent(getIntent(), this.wxEventHandler);
    findViewById(R.id.layout_introduction).setOnClickListener(this.clickListener);
    findViewById(R.id.layout_website).setOnClickListener(this.clickListener);
    findViewById(R.id.layout_phone).setOnClickListener(this.clickListener);
    findViewById(R.id.layout_guide).setOnClickListener(this.clickListener);
    findViewById(R.id.btn_share).setOnClickListener(this.clickListener);
  }
}
