/*
 * Wraps an account summary response, exposing its status strings and turning the nested
 * outdtDataset.GnbRefreshAcct array into typed entries, built anew on each call.
 */
package com.brisalia.aq.news.api.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjAccountSummary extends BaseJsonObject {
	public ObjAccountSummary(String json) throws JSONException {
		super(json);
	}

	public String getResponse(){
		return getString("Response");
	}
	public String getoutdtData(){
		return getString("outdtData");
	}
	public ArrayList<ObjAccountSummaryGnbRefreshAcct> getGnbAccountTransactionDetail() {
		ArrayList<ObjAccountSummaryGnbRefreshAcct> objArrGnbAccTransDetail = new ArrayList<>();
		try {
			// A missing dataset or array or a malformed element jumps to the empty catch, so the
			// list holds only entries built before the failure, possibly none.
			JSONObject objDataset = getJSONObject("outdtDataset");
			JSONArray arrGnbRefreshAcct = objDataset.getJSONArray("GnbRefreshAcct");
			for (int i = 0; i < arrGnbRefreshAcct.length(); i++) {
				objArrGnbAccTransDetail.add(new ObjAccountSummaryGnbRefreshAcct(arrGnbRefreshAcct.getJSONObject(i).toString()));
			}
		} catch (Exception e) {
		}

		return objArrGnbAccTransDetail;
	}

	public String getstrReturnMessage(){
		return getString("strReturnMessage");
	}

}
