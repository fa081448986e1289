/*
 * Shows the registration agreement layout and sets the shared title bar to the agreement heading,
 * with no further behavior.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.widget.TextView;

public class AgreementActivity extends BaseActivity
{
  private TextView titleView = null;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.agreement);
    this.titleView = ((TextView)findViewById(R.id.comm_txt_title));
    this.titleView.setText("注册协议");
  }
}
