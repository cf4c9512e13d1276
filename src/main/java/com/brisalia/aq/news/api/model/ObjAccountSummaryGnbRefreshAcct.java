/*
 * Wraps one GnbRefreshAcct entry, exposing registered_account_id, which comes back as an empty
 * string when absent.
 */
package com.brisalia.aq.news.api.model;

import org.json.JSONException;

public class ObjAccountSummaryGnbRefreshAcct extends BaseJsonObject {
	public ObjAccountSummaryGnbRefreshAcct(String json) throws JSONException {
		super(json);
	}

	public String getaccount_id() {
		return getString("registered_account_id");
	}
}
