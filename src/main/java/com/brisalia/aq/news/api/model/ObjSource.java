/*
 * Wraps a source list response, exposing its status and building a new list of Source objects on
 * each call.
 */
package com.brisalia.aq.news.api.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ObjSource extends BaseJsonObject {
	public ObjSource(String json) throws JSONException {
		super(json);
	}

	public String getStatus() {
		return getString("status");
	}


	public ArrayList<Source> sources() {
		ArrayList<Source> objArrSource = new ArrayList<>();
		try {

			// Parsing stops at the first failure, keeping the sources built so far; a missing
			// array gives an empty list.
			JSONArray arrSource = getJSONArray("sources");

			for (int i = 0; i < arrSource.length(); i++) {
				objArrSource.add(new Source(arrSource.getJSONObject(i).toString()));
			}
		} catch (Exception e) {
		}

		return objArrSource;
	}

}
