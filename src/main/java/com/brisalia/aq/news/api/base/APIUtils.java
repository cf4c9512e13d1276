package com.brisalia.aq.news.api.base;

/**
 * Holds API name constants. API_IDS declares none.
 */
public class APIUtils {
    public interface APINAMES {
      public final String API_UserLogin="UserLogin";

    }
    public interface API_IDS{
    }
}
