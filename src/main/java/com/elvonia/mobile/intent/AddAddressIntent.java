package com.elvonia.mobile.intent;

import android.content.Intent;

import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class AddAddressIntent extends UrlIntentBuilder {

	public AddAddressIntent(String url) {
		super(url);
	}

	public AddAddressIntent(Intent intent) {
		super(intent);
	}

	/** "add" or "edit", read back by getAction. */
	public AddAddressIntent setMode(String mode) {
		intent.putExtra("mode", mode);
		return this;
	}

	public AddAddressIntent setAddress(AddressInfo address) {
		intent.putExtra("address", address);
		return this;
	}

	public String getAction() {
		return intent.getStringExtra("mode");
	}

	public AddressInfo getAddress() {
		return (AddressInfo) intent.getSerializableExtra("address");
	}

	public RegionInfoPlusCityIdAndName getRegion() {
		return (RegionInfoPlusCityIdAndName) intent.getSerializableExtra("region");
	}
}
