package com.solrilio.android.nfc;

import android.app.Application;
import android.nfc.Tag;
import android.util.Log;

import com.zallerix.rfcepayment.util.io.mifare.MifareIO;
import com.zallerix.rfcepayment.util.io.smx.RFCSMXIO;
import com.solrilio.android.nfc.io.Factory;

/**
 * NFCEWallet is used to exchange global variables across different components
 * of your application.
 * </p>
 */
public class NFCEWallet extends Application {
	/**
	 * Represents the global variables that you can access from all different
	 * context of your application.
	 */
	private RFCSMXIO smxio = null;
	private MifareIO mifareio = null;
	private Tag tag = null;
	private String currentPurseType;
	private String currentM4MAppSchemeID;
	private boolean existM4M;
	private boolean verifyPINEPurse;
	private boolean verifyPINCntransit;

	/**
	 * @return the currentM4MAppSchemeID
	 */
	public String getCurrentM4MAppSchemeID() {
		return currentM4MAppSchemeID;
	}
	
	/**
	 * @return the currentPurseType
	 */
	public String getCurrentPurseType() {
		return currentPurseType;
	}

	/**
	 * @return the mifareio
	 */
	public MifareIO getMifareio() {
		if(this.tag == null)
			return null;
		else
		{
			if (mifareio == null)
				mifareio = Factory.createAndroidMifareIO(tag);
		}
		return mifareio;
	}

	/**
	 * Gets the latest RFCSMXIO (RFC Smart Media eXchangeble IO) instance.
	 * 
	 * @return RFCSMXIO instance.
	 */
	public RFCSMXIO getSmxio() {
		if(this.tag == null)
		{
			smxio = null;
			Log.v("tag:","tag is null");
		}
		else
		{
			if (smxio == null) 
			{
				Log.v("smxio:","start createIO");
				smxio = Factory.createAndroidRFCSMXIO(tag);
			}
			else 
			{
				
				Log.v("smxio:","smxio is not null");
				if (!smxio.isCardConnected())
				{
					Log.v("smxio:","smxio recreate");
					smxio.destroy();
					
					smxio = null;
					this.tag = null;
					setVerifyPINCntransit(false);
					setVerifyPINEPurse(false);
				}
			}
		}
		return smxio;
	}

	/**
	 * @return the tag
	 */
	public Tag getTag() {
		return tag;
	}

	/**
	 * 判断Android系统是否有M4M ： SWP interface.
	 * 
	 * @return the existM4M
	 */
	public boolean isExistM4M() {
		return existM4M;
	}

	public boolean isVerifyPINCntransit() {
		return verifyPINCntransit;
	}

	public boolean isVerifyPINEPurse() {
		return verifyPINEPurse;
	}

	/**
	 * @param currentM4MAppSchemeID
	 *            the currentM4MAppSchemeID to set
	 */
	public void setCurrentM4MAppSchemeID(String currentM4MAppSchemeID) {
		this.currentM4MAppSchemeID = currentM4MAppSchemeID;
	}

	/**
	 * @param currentPurseType
	 *            the currentPurseType to set
	 */
	public void setCurrentPurseType(String currentPurseType) {
		this.currentPurseType = currentPurseType;
	}

	/**
	 * @param existM4M
	 *            the existM4M to set
	 */
	public void setExistM4M(boolean existM4M) {
		this.existM4M = existM4M;
	}

	/**
	 * @param mifareio
	 *            the mifareio to set
	 */
	public void setMifareio(MifareIO mifareio) {
		this.mifareio = mifareio;
	}

	/**
	 * @param tag
	 *            the tag to set
	 */
	public void setTag(Tag tag) {
		if (tag == null) {
			smxio = null;
		} else if (tag != this.tag) {
			smxio = null;
			mifareio = null;
		}

		this.tag = tag;
	}

	public void setVerifyPINCntransit(boolean verifyPINCntransit) {
		this.verifyPINCntransit = verifyPINCntransit;
	}

	public void setVerifyPINEPurse(boolean verifyPINEPurse) {
		this.verifyPINEPurse = verifyPINEPurse;
	}
}
