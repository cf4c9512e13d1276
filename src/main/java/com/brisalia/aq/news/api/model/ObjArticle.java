/*
 * Wraps an article list response, giving its status, source and sort fields and building an
 * Article for each element of the articles array.
 */
package com.brisalia.aq.news.api.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ObjArticle extends BaseJsonObject {
	public ObjArticle(String json) throws JSONException {
		super(json);
	}

	public String getStatus() {
		return getString("status");
	}

	public String getsource() {
		return getString("source");
	}
	public String getsortBy() {
		return getString("sortBy");
	}

	public ArrayList<Article> getArticleList() {
		ArrayList<Article> objArrArticle = new ArrayList<>();
		try {
			// A missing array or non-object element ends parsing silently, returning the articles
			// built so far, possibly none.
			JSONArray arrArticle = getJSONArray("articles");
			for (int i = 0; i < arrArticle.length(); i++) {
				objArrArticle.add(new Article(arrArticle.getJSONObject(i).toString()));
			}
		} catch (Exception e) {
		}

		return objArrArticle;
	}

}
