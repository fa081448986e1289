/*
 * Builds the settings screen and keeps its NFC row and new mark in step with app state. The NFC
 * fields and newMark are package-visible so the separate listener and handler classes can update
 * the views from outside. onCreateView fills the account and city text from AppStatusPrefs and
 * sends every menu row to one SettingClickListener. onResume restarts whichever NfcManager step
 * its state names and polls again, and onActivityResult reloads the settings entry after a city
 * change.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sy.life.nfc.NfcManager;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.UpgradeChecker;

/**
 * Settings screen. onCreateView sets up the views, the NFC status poll and the preference
 * listener; onDestroyView() releases the listener and the download receiver again.
 */
public final class SettingFragment extends Fragment {
	private TextView cityText;
	private TextView accountText;
	/**
	 * RefreshHandler toggles this between VISIBLE and INVISIBLE, so the row keeps its space while
	 * the mark is hidden.
	 */
	View newMark;
    private View nfcLine;
    /**
     * NfcClickListener, NfcStateHandler and NfcStateListener write this text and the card row's
     * clickability directly.
     */
    TextView nfcStateText;
    View nfcCardLayout;
    NfcStateHandler nfcStateHandler;
    NfcManager nfcManager;
    
    /**
     * SettingClickListener's version check reads this field; it is null from onDestroyView until
     * the next onCreateView.
     */
    UpgradeChecker updateChecker;
    
    /**
     * Created once per fragment, not per view, so the same listener object is registered in each
     * onCreateView and removed in the matching onDestroyView.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SettingPrefChangeListener(this);
    Handler refreshHandler = new RefreshHandler(this);
    
	/**
	 * One listener serves every menu row and picks its action by view id.
	 */
	private View.OnClickListener menuClickListener = new SettingClickListener(this);
	

	public static SettingFragment newInstance() {
		SettingFragment f = new SettingFragment();
		return f;
	}
	
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View rootView = inflater.inflate(R.layout.setting, container, false);
    	
    	// The NFC handler and manager are recreated with each view, and the listener classes reach
    	// them through these fields at the time they run.
    	nfcStateHandler = new NfcStateHandler(this);
    	nfcManager = new NfcManager(getActivity());
    	nfcManager.setListener(new NfcStateListener(this));
    	
    	nfcLine = rootView.findViewById(R.id.layout_line);
    	nfcCardLayout = rootView.findViewById(R.id.layout_nfc_card);
    	nfcCardLayout.setOnClickListener(new NfcClickListener(this));
		nfcStateText = (TextView) rootView.findViewById(R.id.txt_nfc_card_state);
    	// Without NFC hardware the line and card row keep the visibility the layout gives them and
    	// no poll starts; message 2 of NfcStateHandler leaves them alone in that case too.
    	if (nfcManager.isAvailable()) {
    		nfcLine.setVisibility(View.VISIBLE);
    		nfcCardLayout.setVisibility(View.VISIBLE);
        	boolean bIsEnable = nfcManager.isReady();
        	if (bIsEnable) {
        		nfcStateText.setText("已开启");
        		nfcCardLayout.setClickable(false);
        	} else {
        		nfcStateText.setText("立即开启");
        		nfcCardLayout.setClickable(true);
        	}
        	// Starts the poll at once, so the row switches to the in-progress text while the
        	// stored state is 1.
        	nfcStateHandler.sendEmptyMessage(0);
    	}
    	
		((TextView) rootView.findViewById(R.id.comm_txt_title)).setText(R.string.setting);
		Button btnBack = (Button) rootView.findViewById(R.id.comm_btn_left);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setBackgroundResource(R.drawable.title_menu);
		btnBack.setOnClickListener(new SettingMenuClickListener(this));
		accountText = (TextView) rootView.findViewById(R.id.tvAccountSetting);
		cityText = ((TextView) rootView.findViewById(R.id.tvCity));
		newMark = rootView.findViewById(R.id.ivNew);
		
		cityText.setText(AppStatusPrefs.getChooseCityName()); //设置当前城市
		accountText.setText(AppStatusPrefs.getUserPhone()); //设置当前账户

		rootView.findViewById(R.id.layout_logout).setOnClickListener(
				menuClickListener); // 注销账户
		rootView.findViewById(R.id.layout_modify_pwd).setOnClickListener(
				menuClickListener); // 修改密码
		rootView.findViewById(R.id.layout_share_setting).setOnClickListener(
				menuClickListener); // 分享设置
		rootView.findViewById(R.id.layout_change_city).setOnClickListener(
				menuClickListener); // 更换城市
		rootView.findViewById(R.id.layout_manual_locate).setOnClickListener(
				menuClickListener); // 手动定位
		rootView.findViewById(R.id.layout_about).setOnClickListener(
				menuClickListener); // 关于我们
		rootView.findViewById(R.id.layout_version_check).setOnClickListener(
				menuClickListener); // 版本检测
		rootView.findViewById(R.id.layout_grade).setOnClickListener(
				menuClickListener); // 去评分
		rootView.findViewById(R.id.layout_feeback).setOnClickListener(
				menuClickListener); // 意见反馈
		rootView.findViewById(R.id.layout_guide).setOnClickListener(
				menuClickListener); // 新手指引
		
		// Only the no-refresh case is set here; when a refresh is pending the mark keeps its
		// layout visibility, and later changes arrive through refreshHandler.
		if (!AppStatusPrefs.isNeedRefresh()) {
			newMark.setVisibility(View.INVISIBLE);
		}
		
		// Paired with the unregister call in onDestroyView().
		AppStatusPrefs.registerPrefListener(prefListener);
		// A new checker is built for each view, replacing the reference that onDestroyView
		// cleared.
		updateChecker = new UpgradeChecker(getActivity(), true);
		updateChecker.registerDownloadReceiver();
        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled city choice or any other request code leaves the screen as it is.
        if (requestCode == 8998 && resultCode == Activity.RESULT_OK) {
        	((MainFrameActivity) getActivity()).showMainFragment(R.id.settings); // 切换城市了，刷新标题
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    	// nfcManager is set in onCreateView, which the fragment lifecycle runs before onResume.
    	// States 1, 2 and 3 each reset the manager's state, restart polling, the bind wait or the
    	// init timeout respectively, and restart the status poll from a zero retry count after 10
    	// ms. Any other state does nothing.
    	switch (nfcManager.getState()) {
	        case 1:
	        	nfcManager.resetState();
	        	nfcManager.startPolling();
	        	nfcStateHandler.resetRetryCount();
				nfcStateHandler.sendEmptyMessageDelayed(0, 10);
	        	break;
	        case 2:
	        	nfcManager.resetState();
	        	nfcManager.startBindWait();
	        	nfcStateHandler.resetRetryCount();
				nfcStateHandler.sendEmptyMessageDelayed(0, 10);
	        	break;	
	        case 3:
	        	nfcManager.resetState();
	        	nfcManager.startInitTimeout();
	        	nfcStateHandler.resetRetryCount();
				nfcStateHandler.sendEmptyMessageDelayed(0, 10);
	        	break;
	        default:
	        	break;
    	}
    }
    
    @Override
    public final void onDestroyView() {
    	super.onDestroyView();
    	AppStatusPrefs.unregisterPrefListener(prefListener);
    	// The receiver is released before the reference is dropped, because without the reference
    	// it could no longer be unregistered.
    	updateChecker.unregisterDownloadReceiver();
    	updateChecker = null;
    }
}
