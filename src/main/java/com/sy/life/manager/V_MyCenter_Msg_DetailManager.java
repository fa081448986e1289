/*
 * Builds the address for fetching one message by its id, with a vkey from Helper.vkeyBack over
 * actid and messageid appended last.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.util.Log;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * 消息的详情页面的数据管理
 */
public class V_MyCenter_Msg_DetailManager {
	Activity a;
	
	public V_MyCenter_Msg_DetailManager(Activity activity){
		this.a = activity;
	}

	
	
	public String getGetMessageByIDURL(String actid,String messageid){
		String vkey = Helper.vkeyBack(actid,messageid);
        StringBuilder sb = new StringBuilder(String.valueOf(Url.url_GetMessageByID));
        sb.append("?actid=");
        sb.append(actid);
        sb.append("&messageid=");
        sb.append(messageid);
        sb.append("&vkey=");
        sb.append(vkey);

        // The full address, vkey included, is written to the debug log under the tag "url".
        String url = sb.toString();
        Log.d("url", url);
        return url;
	}
}
