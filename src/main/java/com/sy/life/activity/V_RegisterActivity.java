/*
 * Shell activity for user registration that only sets the register layout before base-class setup.
 */
package com.sy.life.activity;

import android.os.Bundle;

/**
 * 用户注册
 */
public class V_RegisterActivity extends V_BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.register);
        super.onCreate(savedInstanceState);
    }
}
