/*
 * Singleton entry point for encrypted POST requests to the server API. methodPost checks
 * connectivity and optionally shows a loading dialog. It then either hands picture uploads to an
 * UploadTask or calls method, which serialises and encrypts the parameters and queues a Volley
 * request on one lazily created queue. SuccessListener and WrongListener turn the server's
 * BackInfo or error into a VolleyBean for the caller's VolleyInterface. The loadingDialog field
 * only carries a freshly shown dialog from methodPost into the listeners that method builds.
 */
package com.zalvolor.vehiclelane.common.client;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.zalvolor.platform.security.SecurityUtil;
import com.zalvolor.utils.NetWorkUtil;
import com.zalvolor.utils.ToastUtil;
import com.zalvolor.vehiclelane.LoadingDialog;
import com.zalvolor.vehiclelane.config.Constant;

import java.util.List;
import java.util.Map;

/**
 * Volley 获取服务器端数据处理类
 * 
 */
public class VolleyManage
{
    /**
     * Created on the first request and then shared by all requests made through the singleton.
     */
    private RequestQueue requestQueue = null;

    private LoadingDialog loadingDialog;

    private static class VolleyToolBuilder
    {
        /**
         * The holder class is loaded only on the first getInstance call, so the instance is
         * created lazily and once, with class loading providing thread safety.
         */
        static VolleyManage _instance = new VolleyManage();
    }

    // 获取实例
    public static VolleyManage getInstance()
    {
        return VolleyToolBuilder._instance;
    }

    /**
     * 网络请求数据,Post方式
     * @param context 父类
     * @param content 显示对话框信息，若为空，则无对话框
     * @param serverName wedservice
     * @param mapParam 参数Map
     * @param httpInterface 回调函数
     */
    public void methodPost(Context context, String content, String serverName, Map<String, Object> mapParam, final VolleyInterface httpInterface)
    {
        // 判断网络是否可用
        if (NetWorkUtil.isNetworkConnected(context))
        {
            // 是否需要显示对话框
            if (content != null)
            {
                loadingDialog = new LoadingDialog(context, content);
                loadingDialog.show();
            }
            method(context, content, Method.POST, serverName, mapParam, httpInterface);
        }
        else
        {
            // Without a network the caller still gets exactly one callback, a failed bean, and no
            // dialog is shown.
            VolleyBean bean = new VolleyBean();
            bean.setSuccess(false);
            bean.setMessage("出现异常");
            httpInterface.gainData(bean);
            ToastUtil.TextToast(context, "网络连接不可用，请你稍后再试", Toast.LENGTH_LONG);
        }
    }

    /**
     * 均带图片（异步任务） 和不带图片 方式
     * @param context 
     * @param content 显示对话框信息，若为空，则无对话框
     * @param serverName wedservice
     * @param mapParam 参数Map
     * @param picList 图片List
     * @param httpInterface 回调函数
     */
    public void methodPost(Context context, String content, String serverName, Map<String, Object> mapParam, List<PictureInfo> picList,
            final VolleyInterface httpInterface)
    {
        // 判断网络是否可用
        if (NetWorkUtil.isNetworkConnected(context))
        {
            // 判断图片是否存在，分为带图请求和不带图请求
            if (picList != null && picList.size() > 0)
            {
                // 开启异步任务
                new UploadTask(context, content, serverName, mapParam, picList, httpInterface).execute();
            }
            else
            {
                // 是否需要显示对话框
                if (content != null)
                {
                    // Only a null or empty picture list reaches here; a non-empty list went to
                    // UploadTask, which shows its own dialog.
                    loadingDialog = new LoadingDialog(context, content);
                    loadingDialog.show();
                }
                method(context, content, Method.POST, serverName, mapParam, httpInterface);
            }
        }
        else
        {
            VolleyBean bean = new VolleyBean();
            bean.setSuccess(false);
            bean.setMessage("出现异常");
            httpInterface.gainData(bean);
            ToastUtil.TextToast(context, "网络连接不可用，请你稍后再试", Toast.LENGTH_LONG);
        }
    }

    /**
     * 方法
     * @param context 调用者
     * @param content 显示对话框信息，若为空，则无对话框
     * @param method 请求方式 get/post
     * @param serverName wedservice中方法名
     * @param mapParam 参数Map
     * @param httpInterface 回调函数
     */
    private void method(Context context, String content, int method, String serverName, Map<String, Object> mapParam, VolleyInterface httpInterface)
    {
        try
        {
            // 如果不存在则创建请求对象
            if (requestQueue == null)
            {
                // The application context keeps the long-lived queue from holding on to the first
                // caller's activity.
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            String uri = Constant.API_URL + serverName;

            // 转换参数为Json
            String paramJson = JSON.toJSONString(mapParam, true);
            System.out.println("参数值得　：" + paramJson);
            // If serialising or encryption throws, the dialog shown by methodPost is still in the
            // field and the catch below dismisses it.
            byte[] paramByte = SecurityUtil.encryptByPublicKey(context, paramJson);

            // Both listeners copy the loadingDialog field while being constructed, so they must be
            // built here, before the field is cleared after queuing.
            VolleyRequest<BackInfo> request = new VolleyRequest<BackInfo>(method, uri, paramByte, BackInfo.class, new SuccessListener(content, httpInterface),
                    new WrongListener(content, httpInterface));

            // The shared tag marks every request made here, so they can be cancelled together
            // through the queue.
            request.setTag("VOLLEY_API_URL");

            requestQueue.add(request);
            // 对话框已交给本次请求的监听器，单例不再持有
            loadingDialog = null;
        }
        catch (Exception e)
        {
            // The dialog exists only when content is non-null, the same condition under which
            // methodPost created it.
            if (content != null)
            {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            ToastUtil.TextToast(context, "服务器忙，请你稍后再试", Toast.LENGTH_LONG);
            VolleyBean bean = new VolleyBean();
            bean.setSuccess(false);
            bean.setMessage("出现异常");
            httpInterface.gainData(bean);
        }
    }

    // 执行正确监听
    class SuccessListener implements Response.Listener<BackInfo>
    {
        String content;

        // 本次请求的对话框，重叠的请求各自关闭自己的对话框
        LoadingDialog loadingDialog = VolleyManage.this.loadingDialog;

        VolleyInterface volleyInterface;

        /**
         * Field initialisers such as loadingDialog run before this body, capturing whatever dialog
         * the outer field holds when method builds the listener.
         */
        SuccessListener(String content, VolleyInterface volleyInterface)
        {
            this.content = content;
            this.volleyInterface = volleyInterface;
        }

        @Override
        public void onResponse(BackInfo response)
        {
            if (content != null)
            {
                loadingDialog.dismiss();
            }
            VolleyBean bean = new VolleyBean();
            if (response == null)
            {
                bean.setSuccess(false);
                bean.setMessage("服务器忙！请您稍后再试");
            }
            else
            {
                // Same mapping as UploadTask: only result "true" is success, with msg as content;
                // otherwise msg becomes the error message.
                if ("true".equals(response.getResult()))
                {
                    bean.setSuccess(true);
                    bean.setContent(response.getMsg());
                    bean.setMessage("成功");
                }
                else
                {
                    bean.setSuccess(false);
                    bean.setMessage(response.getMsg());
                }
            }
            volleyInterface.gainData(bean);
        }
    }

    // 错误时监听
    class WrongListener implements Response.ErrorListener
    {
        String content;

        // 本次请求的对话框
        LoadingDialog loadingDialog = VolleyManage.this.loadingDialog;

        VolleyInterface volleyInterface;

        WrongListener(String content, VolleyInterface volleyInterface)
        {
            this.content = content;
            this.volleyInterface = volleyInterface;
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            if (content != null)
            {
                // Volley calls either this or onResponse for a request, so the shared dialog is
                // dismissed once.
                loadingDialog.dismiss();
            }
            VolleyBean bean = new VolleyBean();
            bean.setSuccess(false);
            bean.setMessage("服务器忙！请您稍后再试");
            volleyInterface.gainData(bean);
        }
    }
}
