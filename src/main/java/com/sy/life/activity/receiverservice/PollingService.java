/*
 * Runs a background service that, once a stored user id is found, polls a server every minute and
 * posts a status-bar notification when told to. onCreate reads the id from shared preferences and
 * starts LunxunThread. Each cycle, that thread builds a signed URL and starts a
 * PollingInfoByAndroidThread with myHandler. A message with what equal to 1 on myHandler raises a
 * notification whose tap opens NotifyActivity carrying PollingInfoByAndroidThread.getPushEntity().
 * The volatile flag is shared between the service and the loop, and onDestroy clears it to end
 * polling.
 */
package com.sy.life.activity.receiverservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.sy.life.Thread.PollingInfoByAndroidThread;
import com.sy.life.activity.R;
import com.sy.life.help.Const;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知栏
 * **/
public class PollingService extends Service 
{
	/**
	 * Read by the polling loop on its own thread, so volatile makes the false written by onDestroy
	 * visible there; the loop only sees it after its current sleep ends.
	 */
	volatile boolean flag = true;
	/**
	 * Static notification id, raised by one before each notification, so new notifications appear
	 * beside earlier ones instead of replacing them; starting at 1, the first uses 2 and the next
	 * 3.
	 */
	private static int HELLO_ID = 1;
    NotificationManager mNotificationManager;
	/**
	 * User id read in onCreate; it goes into every polling URL and into the vkey computed for it.
	 */
	String cid ;
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.d("BootReceiver", "---------->----------->");
		System.out.println("onStartCommand------->");
		// Restart behaviour is left to the base Service; polling is started in onCreate, not here.
		return  super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		 mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		 Log.d("BootReceiver", "---------->----------->");
		System.out.println("onCreate--->");
		cid = Helper.getFromSP(this, "userinfo", "cid");
		// Without a stored id no polling thread starts, so the service stays idle.
		if (cid!=null)
		{
			flag=true;
			new LunxunThread().start();
		}
	}

	@Override
	public void onDestroy() 
	{
		System.out.println("ondestory------------>");
		flag = false;
		super.onDestroy();
	}
	
	Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Log.d("BootReceiver", "------->>");
			switch (msg.what) {
				case 1:
					 HELLO_ID = HELLO_ID + 1;
 					int	icon = R.drawable.icon;        // icon from resources
 				CharSequence 	tickerText = "来自示例应用的新消息";              // ticker-text
 				long 	when = System.currentTimeMillis();         // notification time
 				Notification 	notification = new Notification(icon, tickerText, when);
 				 notification.flags |= Notification.FLAG_AUTO_CANCEL;
 			        notification.defaults = Notification.DEFAULT_SOUND;
 				Context 	context = getApplicationContext();      // application Context
 				CharSequence 	contentTitle = "来自示例应用的新消息";  // expanded message title
 				CharSequence 	contentText = "点击查看";      // expanded message text

 				Intent notificationIntent = new Intent(PollingService.this,NotifyActivity.class);
 				Bundle b = new Bundle();
 				b.putSerializable("pushEntity", PollingInfoByAndroidThread.getPushEntity());
 				notificationIntent.putExtras(b);
 				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		         // Each notification uses its own id as request code, so each keeps its own
		         // PendingIntent carrying its own push entity.
		         PendingIntent contentIntent = PendingIntent.getActivity(PollingService.this, HELLO_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
 				// The Builder result replaces the Notification made above, so the icon, ticker,
 				// sound and auto-cancel set in this chain are what is shown.
 				notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText).setWhen(when).setContentTitle(contentTitle)
 						.setContentText(contentText).setContentIntent(contentIntent).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND).build();
 			        
 			        // Send the notification.
 				mNotificationManager.notify(HELLO_ID, notification);
				default:
					break;
				}




 			
			super.handleMessage(msg);
		}
	};
	
	private String getCurrentData()
	{
		Date date=new Date();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(date);
	}
	class LunxunThread extends Thread {
		
		@Override
		public void run() 
		{
			super.run();
			while (flag) {
				String actid = "YOUR_ACT_ID";
				String vkey = Helper.vkeyBack(actid, cid,
						Const.VERSION);
				// The query carries actid, cid and version, plus a vkey that Helper.vkeyBack
				// derives from those same three values.
				String url_PollingInfoByAndroid = Url.url_PollingInfoByAndroid + "?actid="
						+ actid + "&cid=" + cid + "&version="
						+ Const.VERSION + "&vkey=" + vkey
						;
				// A new request thread is started each cycle and not waited on, so a slow request
				// does not delay the next poll.
				new PollingInfoByAndroidThread(myHandler,url_PollingInfoByAndroid).start();
				try {
					// One minute between polls (1 * 60 * 1000 = 60000 ms); an interrupt is only
					// printed and the loop carries on while flag is true.
					Thread.sleep(1*60*1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
