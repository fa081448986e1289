/*
 * Clickable text span that opens its URL in WebviewActivity from the given activity and draws the
 * link in the url_link colour without underline. The parcel methods write nothing and report span
 * type id 100, and the internal variants simply delegate to them.
 */
package com.sy.life.widget;

import android.app.Activity;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sy.life.activity.R;
import com.sy.life.activity.WebviewActivity;

import net.pridera.framework.util.BaseApplication;

public class MyUrlSpan extends ClickableSpan implements ParcelableSpan{

    private String url;

    private Activity activity;
    
    public MyUrlSpan(Activity activity,String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getSpanTypeId() {
        return 100;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    // Declared by the platform's ParcelableSpan (hidden API); the same as the public pair.
    public void writeToParcelInternal(Parcel dest, int flags) {
        writeToParcel(dest, flags);
    }

    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    @Override
    public void onClick(View widget) {
    	// Uses the activity passed at construction, so the span keeps a reference to it.
    	WebviewActivity.openWithUrl(activity, url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 设置文字的颜色
        ds.setColor(BaseApplication.getInstance().getResources().getColor(R.color.url_link));

        // 去掉下划线
        ds.setUnderlineText(false);
    }
}
