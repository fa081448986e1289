/*
 * Screen shared by account creation and password recovery, chosen by an int access mode read from
 * the intent extra or from saved state; 1 means create account and any other value means recovery,
 * which changes only the title. The get-code button's click goes to GetCodeClickListener, and
 * requests run through a VerificationRequest that is cancelled in onDestroy. The 120-second resend
 * lock is not kept in memory. onResume rebuilds a countdown from the send time stored in
 * AppStatusPrefs and onPause cancels it, so the lock survives leaving and returning to the screen.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.api.VerificationRequest;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.util.DateUtil;

import java.util.Date;

/**
 * 1.创建账户、忘记密码 2.获取验证码、输入验证码
 */
public class GetVerificationCodeActivity extends BaseActivity{

    /**
     * Defaults to 1 (create account) when neither the intent nor the saved state carries "access".
     */
    int accessMode = 1;
    String phoneNumber = "";
    private TextView titleView = null;
    EditText phoneEdit = null;
    Button codeButton = null;
    VerificationCountDownTimer countDownTimer = null;
    ProgressDialog progressDialog = null;
    InputMethodManager inputMethodManager = null;
    VerificationRequest codeManager = null;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 必须位于前面
        setContentView(R.layout.get_verification_code);

        // Saved state wins over the intent so a recreated screen keeps its mode;
        // onSaveInstanceState writes the same key back.
        if (null == savedInstanceState)
            accessMode = getIntent().getIntExtra("access", 1);

        else
            accessMode = savedInstanceState.getInt("access", 1);

        titleView = (TextView) findViewById(R.id.comm_txt_title);
        phoneEdit = (EditText) findViewById(R.id.editNumber);
        codeButton = (Button) findViewById(R.id.btnGetVerificationCode);

        if (1 == accessMode)
            titleView.setText("创建账户");
        else
            titleView.setText("找回密码");

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        codeButton.setOnClickListener(new GetCodeClickListener(this));

        codeManager = new VerificationRequest();
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        codeManager.cancelAll();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();

        if (null != countDownTimer)
            countDownTimer.cancel();
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
        final String time = AppStatusPrefs.getCodeSendTime();

        if (!TextUtils.isEmpty(time)) {

            final int timeInterval = DateUtil.getIntervalSeconds(time, new Date());

            // The interval is treated as seconds. If the code was sent 45 s ago, the timer runs
            // 120 - 45 = 75 s (75000 ms) with the button disabled. At 120 s or more, or with no
            // stored time, the button is enabled again at once.
            if (timeInterval < 120) {

                codeButton.setEnabled(false);
                countDownTimer = new VerificationCountDownTimer(this, (120 - timeInterval) * 1000);
                countDownTimer.start();
            } else {

                codeButton.setEnabled(true);
                codeButton.setText("");
            }

        } else {

            codeButton.setEnabled(true);
            codeButton.setText("");
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putInt("access", accessMode);
        super.onSaveInstanceState(outState);
    }
}
