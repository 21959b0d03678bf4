/*
 * Shows an update prompt and, on confirm, downloads the new APK and hands it to the system
 * installer. The constructor stores the description, the download URL and whether the user may
 * decline, and onCreate binds these to the layout. The confirm listener starts DownloadApk, which
 * streams the file to the external storage root on a background thread and reports percentage
 * progress to the bar. On success it dismisses the dialog and fires an install intent; on failure
 * the button is re-enabled for another try. Cancelling dismisses the dialog and opens either the
 * main screen or login.
 */
package com.zalvolor.vehiclelane;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvolor.utils.StringUtil;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;
import com.zalvolor.vehiclelane.ui.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateVersionDialog extends Dialog {

    // 是否强迫更新
    private boolean forceUpdate = false;

    private Context context;

    private String description;

    private String apkUrl;

    private Button sureBtn;

    private ProgressBar progressBar;

    public UpdateVersionDialog(Context context, boolean forceUpdate,
                               String description, String apkUrl) {
        super(context, R.style.dialog);
        this.forceUpdate = forceUpdate;
        this.context = context;
        this.description = description;
        this.apkUrl = apkUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除头部标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_version);
        super.setCanceledOnTouchOutside(false);
        this.getWindow().setGravity(Gravity.CENTER);
        TextView descriptionTv = (TextView) findViewById(R.id.update_version_description_tv);
        descriptionTv.setText(description);
        Button cancelBtn = (Button) findViewById(R.id.update_version_cancel_btn);
        // When forceUpdate is set, the cancel button is hidden, so the user cannot skip ahead to
        // the next screen through it.
        if (forceUpdate) {
            cancelBtn.setVisibility(View.GONE);
        }
        cancelBtn.setOnClickListener(new CancelOnClickListener());
        sureBtn = (Button) findViewById(R.id.update_version_sure_btn);
        sureBtn.setOnClickListener(new LoadOnClickListener());
        progressBar = (ProgressBar) findViewById(R.id.update_version_download_pb);
        progressBar.setVisibility(View.GONE);
    }

    class CancelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            UpdateVersionDialog.this.dismiss();
            // A non-empty stored user id means a saved login, so the user goes straight to the
            // main screen; otherwise the user goes to login.
            UserInfo userInfo = UserCache.getInstance().getUser(context);
            if (StringUtil.isNotEmpty(userInfo.getUserId())) {
                Intent mainIntent = new Intent(context, MainActivity.class);
                context.startActivity(mainIntent);
            } else {
                Intent mainIntent = new Intent(context, LoginActivity.class);
                context.startActivity(mainIntent);
            }
        }
    }

    class LoadOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            progressBar.setVisibility(View.VISIBLE);
            // Disabling the button stops a second click from starting a parallel download until
            // onPostExecute decides the outcome.
            sureBtn.setEnabled(false);
            sureBtn.setText("下载中...");
            String currApkName = "chedao_" + System.currentTimeMillis() + ".apk";
            new DownloadApk(currApkName).execute("");
        }
    }

    /**
     * 用于下載Apk
     */
    class DownloadApk extends AsyncTask<String, String, String> {

        String apkName;

        public DownloadApk(String apkName) {
            this.apkName = apkName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            UpdateVersionDialog.this.progressBar.setProgress(Integer
                    .parseInt(values[0]));
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                // The content length is the size the server reports; it is used only for the
                // percentage and does not limit how many bytes are read.
                int lengthOfFile = urlConnection.getContentLength();
                FileOutputStream fileOutputStream = new FileOutputStream(new File(
                        Environment.getExternalStorageDirectory().getAbsolutePath(),
                        apkName));
                InputStream inputStream = urlConnection.getInputStream();
                byte[] buffer = new byte[8192];
                long total = 0;
                int len;
                while ((len = inputStream.read(buffer)) > 0) {
                    total += len;
                    // total is a long, so total * 100 stays exact for large files before the
                    // division. For example, 4096 bytes read of 8192 gives 409600 / 8192 = 50,
                    // published as the string "50" and parsed back in onProgressUpdate.
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    fileOutputStream.write(buffer, 0, len);
                }
                inputStream.close();
                fileOutputStream.close();
                return apkName;
            } catch (Exception e) {
                System.out.println("\u918b\u5473" + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // 下载失败时不安装，可再次点击下载
            if (s == null) {
                UpdateVersionDialog.this.sureBtn.setText("下载失败");
                UpdateVersionDialog.this.sureBtn.setEnabled(true);
                return;
            }
            UpdateVersionDialog.this.sureBtn.setText("下载完成");
            UpdateVersionDialog.this.dismiss();
            // The path is rebuilt from the same directory and apkName used when writing, so it
            // points at the file just downloaded.
            String fileName = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + apkName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is set because the stored context may not be an activity; the
            // package-archive MIME type routes the file to the system installer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(fileName)),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}
