/*
 * Decides whether the device's current IP address lies in China by loading IP ranges from a
 * bundled asset file and testing the address with IpUtils. Each line with at least two
 * space-separated fields becomes one range entry. When no IP address is available the answer stays
 * true, and read failures are printed and rethrown to the caller.
 */
package com.sy.life.util;

import android.content.Context;
import android.content.res.AssetManager;

import net.pridera.framework.util.IpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

	/**
 * 中国ip地址的检查
 * 
 */
public final class ChinaIpChecker {
	/**
	 * 检查是否是中国境内ip
	 * 
	 * @param context
	 * @return
	 * @throws IOException 
	 */
	public static boolean isInChina(Context context) throws IOException {
		ArrayList chinaIpWhiteList = new ArrayList();
		
		boolean result = true;
		
		InputStream ins = null;
		AssetManager am = context.getAssets();
		
		//读取配置文件
        try {
            ins = am.open("IP-CN-20130131.txt");
        } catch (IOException e) {
        	e.printStackTrace();
        }
        
        //读取配置文件内容
		try {
			BufferedReader pw = new BufferedReader(new InputStreamReader(ins));
			if (pw.ready()) {
				String s1;
				while ((s1 = pw.readLine()) != null) {
					String as[] = s1.split(" ");
					// Lines with fewer than two fields, such as blank lines, are skipped.
					if (as != null && as.length > 1) {
						chinaIpWhiteList.add(as);
					}
				}
			}
			pw.close();
		} catch (Exception exception) {
			exception.printStackTrace();
			throw exception;
		}
		
		//取得用户ip
        final String ipAddress = IpUtils.getIpAddress();
        if (ipAddress != null) {
            //判断用户ip是否在国内
        	result =  IpUtils.isInIpRanges(chinaIpWhiteList, ipAddress);
        }
		
		return result;
	}
}
