package com.sy.life.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Lets the user pick a contact; onActivityResult(1000) puts its number into the grant field.
 */
final class AddContactListener implements View.OnClickListener {
	final TicketDetailActivity activity;

	AddContactListener(TicketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1000);
	}
}
