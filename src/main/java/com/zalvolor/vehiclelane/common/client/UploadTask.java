/*
 * Runs one encrypted POST off the UI thread and hands the outcome to a VolleyInterface callback on
 * the UI thread. onPreExecute optionally shows a loading dialog. doInBackground serialises
 * mapParam to JSON, encrypts it with SecurityUtil, posts the bytes to Constant.API_URL plus
 * serverName and maps the reply into a VolleyBean. onPostExecute closes the dialog and calls
 * gainData. The dialog exists only when content is non-null, and both UI-thread callbacks test
 * content the same way.
 */
package com.zalvolor.vehiclelane.common.client;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zalvolor.platform.security.SecurityUtil;
import com.zalvolor.vehiclelane.LoadingDialog;
import com.zalvolor.vehiclelane.config.Constant;

import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class UploadTask extends AsyncTask<String, Integer, VolleyBean>
{

    private Context context;

    String content;

    String serverName;

    Map<String, Object> mapParam;

    List<PictureInfo> picList;

    VolleyInterface httpInterface;

    private LoadingDialog loadingDialog;

    public UploadTask(Context context, String content, String serverName, Map<String, Object> mapParam, List<PictureInfo> picList,
            VolleyInterface callBackListener)
    {
        this.context = context;
        this.content = content;
        this.serverName = serverName;
        this.mapParam = mapParam;
        this.picList = picList;
        this.httpInterface = callBackListener;
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute()
    {
        // A null content means no dialog; onPostExecute uses the same test, so it only dismisses a
        // dialog that was created here.
        if (content != null)
        {
            loadingDialog = new LoadingDialog(context, content);
            loadingDialog.show();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected VolleyBean doInBackground(String... params)
    {
        // Every path returns this bean; failures set success false, and the non-200 and exception
        // paths set no message.
        VolleyBean modelResult = new VolleyBean();

        HttpClient httpClient = null;
        try
        {

            // The true flag asks fastjson for pretty-printed output, so the encrypted text
            // includes line breaks and indentation.
            String paramJson = JSON.toJSONString(mapParam, true);
            System.out.println("参数值得　：" + paramJson);
            byte[] paramByte = SecurityUtil.encryptByPublicKey(context, paramJson);

            ByteArrayEntity bae = new ByteArrayEntity(paramByte);

            HttpPost httpPost = new HttpPost(Constant.API_URL + serverName);

            httpPost.setEntity(bae);
            HttpParams httpParameters = new BasicHttpParams();
            // All three timeouts are 6,000,000 ms, about 100 minutes, covering getting a pooled
            // connection, connecting and waiting on reads.
            ConnManagerParams.setTimeout(httpParameters, 6000000L);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 6000000);
            HttpConnectionParams.setSoTimeout(httpParameters, 6000000);

            httpClient = new DefaultHttpClient(httpParameters);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                String backValue = EntityUtils.toString(httpResponse.getEntity());
                BackInfo backInfo = JSON.parseObject(backValue, BackInfo.class);

                if (backInfo == null)
                {
                    modelResult.setSuccess(false);
                    modelResult.setMessage("返回值异常");
                }
                else
                {
                    // Only the exact string "true" counts as success; then the server's msg
                    // becomes the content and the message is fixed, otherwise msg is passed on as
                    // the error message.
                    if ("true".equals(backInfo.getResult()))
                    {
                        modelResult.setSuccess(true);
                        modelResult.setContent(backInfo.getMsg());
                        modelResult.setMessage("成功");
                    }
                    else
                    {
                        modelResult.setSuccess(false);
                        modelResult.setMessage(backInfo.getMsg());
                    }
                }
                System.out.println(backValue);
            }
            else
            {
                modelResult.setSuccess(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            modelResult.setSuccess(false);
        }
        finally
        {
            if (httpClient != null)
            {
                // Shutting down the connection manager releases the client's sockets; a new client
                // is built on each call, so nothing is reused across tasks.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return modelResult;
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(VolleyBean result)
    {
        if (content != null)
        {
            loadingDialog.dismiss();
        }
        // Runs on the UI thread, so the callback may touch views directly.
        httpInterface.gainData(result);
    }

}
