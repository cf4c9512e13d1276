/*
 * Carries the HTTP status from BaseExecuter's synchronous GETs, or -560 with the cause when I/O
 * failed.
 */
package com.brisalia.aq.news.api.base;

public class RequestFailedException extends Exception{

    public int resCode;
    public Exception e;
    RequestFailedException(Exception e,int resCode){
        super();
        this.resCode = resCode;
        this.e = e;
    }
}
