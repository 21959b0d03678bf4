package com.zalvolor.vehiclelane.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvolor.platform.companent.gridview.SpreadGridView;
import com.zalvolor.platform.companent.picture.ImageManageAdapter;
import com.zalvolor.platform.companent.picture.ImagePreview;
import com.zalvolor.platform.companent.picture.SingleItem;
import com.zalvolor.platform.companent.picture.SingleItemInterface;
import com.zalvolor.platform.internalexpansion.photo.LocalAlbumActivity;
import com.zalvolor.platform.security.Base64Helper;
import com.zalvolor.utils.FileUtil;
import com.zalvolor.utils.ImageUtil;
import com.zalvolor.utils.ToastUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.PictureInfo;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.config.StorageConfig;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @description 上传发票
 * 
 */
public class UploadInvoiceActivity extends Activity {
	private SpreadGridView uploadInvoiceGv;
	private ImageManageAdapter imageManageAdapter = null;
	private List<ImagePreview> imagePreviewList;
	/**
	 * Path the camera app is told to write to; it is set just before the capture starts and read
	 * again when result code 200 comes back.
	 */
	private String cameraPic = null;
	private EditText remarkEt;
	private UserInfo userInfo;
	/**
	 * Taken from the launching intent's orderId extra and sent unchanged as OrderID on submit.
	 */
	private String orderId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.upload_invoice);

		orderId = getIntent().getStringExtra("orderId");

		// 初始化userInfo
		userInfo = UserCache.getInstance().getUser(this);

		// 显示head和底部tool
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow()
				.getDecorView());

		this.uploadInvoiceGv = (SpreadGridView) this
				.findViewById(R.id.upload_invoice_gv);

		this.imagePreviewList = new ArrayList<ImagePreview>();
		// The adapter gets PictureSelectReal as its picker callback, so choosing camera or album
		// from the grid calls back into this activity.
		this.imageManageAdapter = new ImageManageAdapter(this,
				this.imagePreviewList, new PictureSelectReal(), 1);
		this.uploadInvoiceGv.setAdapter(imageManageAdapter);

		this.remarkEt = (EditText) this.findViewById(R.id.upload_invoice_mark_et);

		Button submitBtn = (Button) this.findViewById(R.id.upload_nvoice_submit_btn);
		submitBtn.setOnClickListener(new SubmitOnClickListener());
	}

	// 相机拍照和相册选择activity返回时的执行方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照
		if (resultCode == Activity.RESULT_OK && requestCode == 200) {
			// 创建缩略图
			String file_path = StorageConfig.PROJECT_TEMP_PATH + "/"
					+ UUID.randomUUID().toString() + ".jpg";
			// Request 200 is the camera: the full-size shot at cameraPic is shrunk into a new temp
			// file named by a random UUID, so repeated shots never collide. If thumbnail creation
			// fails, nothing is added.
			boolean result = ImageUtil.createThumbnail(this.cameraPic,
					file_path);
			if (result) {
				ImagePreview imagePreview = new ImagePreview();
				imagePreview.setThumbUrl("file://" + file_path);
				imageManageAdapter.addImagePreview(imagePreview);
				// The adapter is set again after the addition so the grid is repopulated with the
				// new item.
				this.uploadInvoiceGv.setAdapter(imageManageAdapter);
			}
		}
		// 相册选择
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {
			List<String> stringList = data
					.getStringArrayListExtra("checkFileList");

			List<ImagePreview> imagePreviews = new ArrayList<ImagePreview>();

			for (String filePath : stringList) {
				ImagePreview imagePreview = new ImagePreview();
				imagePreview.setThumbUrl("file://" + filePath);
				imagePreviews.add(imagePreview);
			}

			this.imageManageAdapter.addImagePreviewList(imagePreviews);
			this.uploadInvoiceGv.setAdapter(imageManageAdapter);
		}
	}

	// 图片来源选择
	class PictureSelectReal implements SingleItemInterface {
		@Override
		public void selectSingleItem(SingleItem singleItem) {
			// Item id 1 starts the camera and 2 the album picker; any other id does nothing.
			switch (singleItem.getId()) {
			case 1: // 拍照
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 拍照原始文件存放路径
				cameraPic = StorageConfig.PROJECT_TEMP_PATH + File.separator
						+ System.currentTimeMillis() + ".jpg";
				// EXTRA_OUTPUT makes the camera write its full image to this millisecond-stamped
				// file, which is why the request 200 branch never reads the result intent's data.
				Uri uri = Uri.fromFile(new File(cameraPic));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// 照相后返回200来创建缩略图
				startActivityForResult(intent, 200);
				break;
			case 2: // 相册图片选择
				Intent it = new Intent(UploadInvoiceActivity.this,
						LocalAlbumActivity.class);
				// 发票上传数目
				it.putExtra("listSizeNum", UploadInvoiceActivity.this.imageManageAdapter.getCount() - 1);
				// 本次上传数目
				it.putExtra("maxCount", 1);
				// listSizeNum passes one less than the adapter's current count, and maxCount caps
				// this pick at one image. Request code 100 routes the result to the album branch.
				startActivityForResult(it, 100);
				break;
			}
		}
	}

	// 发票上传
	class UploadVolleyReal implements VolleyInterface {
		@Override
		public void gainData(VolleyBean vb) {
			// On success a toast is shown and the activity finishes, returning to the screen that
			// opened it. On failure the server message is shown and the screen stays open for
			// another try.
			if (vb.isSuccess()) {
				// 提示上传成功
				ToastUtil.TextToast(UploadInvoiceActivity.this, "上传发票成功", Toast.LENGTH_SHORT);
				UploadInvoiceActivity.this.finish();
			} else {
				// 提示上传错误信息
				ToastUtil.TextToast(UploadInvoiceActivity.this,vb.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}

	// 确定按钮
	class SubmitOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Map<String, Object> mapParam = new HashMap<String, Object>();
			List<PictureInfo> picList = new ArrayList<PictureInfo>();
			// 提交附件
			if (UploadInvoiceActivity.this.imageManageAdapter != null) {
				// Images are read back from the adapter, where both picking paths added them.
				List<ImagePreview> previewList = UploadInvoiceActivity.this.imageManageAdapter.getImagePreviewList();

				//附件个数
				if (previewList.size() < 1) {
					// With no image the submit stops here, before any request is built or sent.
					ToastUtil.TextToast(UploadInvoiceActivity.this, "请上传发票", Toast.LENGTH_SHORT);
					return;
				}
				
				// FileName and FileBase64String are single map keys, so each pass replaces them
				// and the map ends with the last image's values. picList, by contrast, gets one
				// entry per image, all named upload.jpg.
				for (ImagePreview preview : previewList) {
					mapParam.put("FileName", FileUtil.getFileNameByFilePath(preview.getThumbUrl()));
					PictureInfo pictureInfo = new PictureInfo();
					pictureInfo.setPicPath(preview.getThumbUrl());
					pictureInfo.setPicName("upload.jpg");
					picList.add(pictureInfo);
					 
					mapParam.put("FileBase64String", 
							Base64Helper.encode(FileUtil.readFile(preview.getThumbUrl().replaceAll("file://", ""))));
				}
			}
			// User fields come from the cached user loaded in onCreate; Status is a fixed label,
			// and Remark is sent even when empty.
			mapParam.put("UserID", UploadInvoiceActivity.this.userInfo.getUserId());
			mapParam.put("UserName", UploadInvoiceActivity.this.userInfo.getUserName());
			mapParam.put("OrderID", UploadInvoiceActivity.this.orderId);
			mapParam.put("Status", "上传发票");
			mapParam.put("Remark", UploadInvoiceActivity.this.remarkEt.getText().toString());

			// 上传发票
			VolleyManage.getInstance().methodPost(UploadInvoiceActivity.this,"处理中...", Constant.ORDER_SEND_INVOICE_URL, mapParam,
					picList, new UploadVolleyReal());
		}
	}

}
