/*
 * Negative-button handler for the upgrade dialog. AlertDialog dismisses itself on the click, and
 * nothing is stored.
 */
package com.sy.life.util;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {
  final UpgradeChecker owner;

  UpdateLaterListener(UpgradeChecker upgradeChecker) {
	  
    this.owner = upgradeChecker;
    
  }

@Override
public void onClick(DialogInterface dialog, int which) {
	
	//什么都不做
 }
}
