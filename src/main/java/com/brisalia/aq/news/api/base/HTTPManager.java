/*
 * Thin front for the shared BaseExecuter that hands every argument straight to it. Despite its
 * name, queryPost performs the same asynchronous GET as the three-argument execute.
 */
package com.brisalia.aq.news.api.base;

import android.content.Context;

public class HTTPManager {
    BaseExecuter executer;
    Context context;

    public HTTPManager(Context context) {
        this.context = context.getApplicationContext();
        executer = BaseExecuter.getInstance(context);
    }

    public void execute(BaseRequest request){
        executer.execute(request);
    }
    public void queryPost(int req,String url,BaseResponseListner listner){
        executer.execute(req,url, listner);
    }
    public void execute(int reqCode,String urlrequest,BaseResponseListner listner){
        executer.execute(reqCode, urlrequest, listner);
    }
}
