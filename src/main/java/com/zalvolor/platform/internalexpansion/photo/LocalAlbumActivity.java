/*
 * Shows the device's external-storage images in a pull-to-refresh grid and returns the chosen ones
 * as thumbnail files. onCreate binds the views and starts AlbumAsyncTask. The task's background
 * step queries the media store, and its result feeds a new adapter on the UI thread. The finish
 * button's listener walks the same photoList field the task filled. It writes a thumbnail for each
 * selected entry and sends the resulting paths back under the extra key checkFileList with
 * RESULT_OK.
 */
package com.zalvolor.platform.internalexpansion.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshGridView;
import com.zalvolor.utils.ImageUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.StorageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LocalAlbumActivity extends Activity {

	private PullToRefreshGridView photoGv;

	// 查询完成前为空列表，此时点击完成不返回照片
	private List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
	private LocalAlbumAdapter albumAdapter;
	private TextView finishTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去掉android.app.Activity标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_local_album);
		ReturnBackToolView.showCommonBottomTool(this, getWindow()
				.getDecorView());

		photoGv = (PullToRefreshGridView) findViewById(R.id.fam_cls_spec_gv);
		finishTv = (TextView) findViewById(R.id.fam_cls_add_iv);
		finishTv.setOnClickListener(new FinishOnClickListener());
		// 绑定数据
		AlbumAsyncTask albumAsyncTask = new AlbumAsyncTask();
		// The query runs off the UI thread, and the grid has no adapter until it completes.
		albumAsyncTask.execute();
	}

	class AlbumAsyncTask extends AsyncTask<String, Integer, List<PhotoInfo>> {

		@Override
		protected void onPostExecute(List<PhotoInfo> groupInfoList) {
			super.onPostExecute(groupInfoList);
			albumAdapter = new LocalAlbumAdapter(LocalAlbumActivity.this,
					groupInfoList);
			photoGv.setAdapter(albumAdapter);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<PhotoInfo> doInBackground(String... params) {
			// Stores the list in the field so the finish listener sees the same PhotoInfo objects
			// the adapter shows, whose selection flags it reads.
			photoList = initPicture();
			return photoList;
		}
	}

	protected List<PhotoInfo> initPicture() {
		List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
		// Rows come back newest first by DATE_TAKEN; of the projected columns, only id, display
		// name, data path, size, MIME type and title are copied into each PhotoInfo.
		ContentResolver cr = this.getContentResolver();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// 返回结果是一个Cursor
		Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.DATE_TAKEN,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_TAKEN + " DESC");
		// 遍历游标查询所有图片相关属性
		while (cursor.moveToNext()) {
			PhotoInfo photo = new PhotoInfo();
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			photo.setId(id);
			photo.setPhotoName(cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
			photo.setPhotoPath(cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA)));
			photo.setSize(cursor.getLong(cursor
					.getColumnIndex(MediaStore.Images.Media.SIZE)));
			photo.setMimeType(cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)));
			photo.setTitle(cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.TITLE)));
			photoList.add(photo);
		}
		// 关闭游标
		cursor.close();
		return photoList;
	}

	/**
	 * 完成照片选择
	 */
	class FinishOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// The button stays disabled while thumbnails are written, since that work runs inside
			// this click handler.
			finishTv.setEnabled(false);
			ArrayList<String> checkList = new ArrayList<String>();
			// 判断是否有勾选的照片
			for (PhotoInfo info : photoList) {
				if (info.isWhetherSelected()) {
					// Each selected photo gets a new random file name under the project temp
					// directory, so thumbnails from separate selections do not share a name.
					String file_path = StorageConfig.PROJECT_TEMP_PATH + "/"
							+ UUID.randomUUID().toString() + ".jpg";
					// 生成图片缩略图
					boolean result = ImageUtil.createThumbnail(
							info.getPhotoPath(), file_path);
					// A path is kept only when thumbnail creation reports success and the file is
					// then found on disk. Photos that fail are dropped without notice, so the
					// returned list can be shorter than the selection.
					if (result) {
						File file = new File(file_path);
						if (file.exists()) {
							checkList.add(file_path);
						}
					}
				}
			}
			finishTv.setEnabled(true);
			// 定义Intent
			Intent intent = new Intent();
			intent.putStringArrayListExtra("checkFileList", checkList);
			LocalAlbumActivity.this.setResult(RESULT_OK, intent);
			finish();
		}
	}
}
