/*
 * Backs a grid of picture thumbnails followed by an "add" tile, capped at maxSize pictures. The
 * add and remove methods change the list passed in in place, and each calls notifyDataSetChanged
 * to redraw. Tapping the add tile opens a PictureOperDialog, and its choice is forwarded to the
 * SingleItemInterface from the constructor. Tapping a thumbnail's delete button removes that
 * picture from the list.
 */
package com.zalvolor.platform.companent.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalvolor.vehiclelane.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片管理列表的适配器
 *
 */
public class ImageManageAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	List<ImagePreview> imagePreviewList;
	private int maxSize;
	
	private PictureOperDialog pictureOperDialog;
	
	public ImageManageAdapter(Context context,
			List<ImagePreview> imagePreviewList,
			SingleItemInterface singleItemInterface,
			int maxSize){
		this.context = context;
		this.imagePreviewList = imagePreviewList;
		this.winInterface = singleItemInterface;
		this.maxSize = maxSize;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * One extra cell is reserved for the add tile until the list holds exactly maxSize items. With
	 * maxSize 9, three pictures give 4 cells and nine pictures give 9.
	 */
	@Override
	public int getCount() {
		//当图片列表正好达到最大显示数时，不显示“添加”图标
		if (imagePreviewList.size() == maxSize){
			return maxSize;
		}
		return imagePreviewList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return imagePreviewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are recycled, so each branch below must reset any state the other branch set.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_image_manage, null);
			holder = new ViewHolder();
			//生成ViewHolder对象
			holder.previewIv = (ImageView) convertView.findViewById(R.id.common_image_manage_iv);
			holder.deleteIb = (ImageButton) convertView.findViewById(R.id.common_image_manage_del_ib);
			//为view设置标签
			convertView.setTag(holder);
		}else{
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}

		// The cell just past the last picture is the add tile: its delete button is hidden and its
		// image is the add icon.
		if (position == imagePreviewList.size()) {
			holder.deleteIb.setVisibility(View.GONE);
			holder.previewIv.setImageResource(R.drawable.common_picture_add_icon);
			// 当图片列表正好达到最大显示数时，不显示“添加”图标
			if (position == maxSize) {
				holder.previewIv.setVisibility(View.GONE);
			}
			holder.previewIv.setOnClickListener(new AddPictureOnClickListener());
		} else {
			ImagePreview imagePreview = imagePreviewList.get(position);
			// 复用的“添加”视图中删除图标被隐藏，需重新显示
			holder.deleteIb.setVisibility(View.VISIBLE);
			// 复用的“添加”视图中图片的添加点击事件需移除
			holder.previewIv.setOnClickListener(null);
			// 删除图标的点击事件
			holder.deleteIb
					.setOnClickListener(new DeletePictureOnClickListener(
							imagePreview));
			
			String imgUrl = imagePreview.getThumbUrl();
			// The thumbnail URL is loaded asynchronously through the shared Universal Image Loader
			// instance, with no display options or listeners.
			ImageLoader.getInstance().displayImage(imgUrl, holder.previewIv, null, null, null);
			
		}
		return convertView;
	}

	public List<ImagePreview> getImagePreviewList() {
		return imagePreviewList;
	}

	/**
	 * 移除指定图片对象
	 * 
	 * @param imagePreview 图片对象
	 */
	public void removeImagePreviewList(ImagePreview imagePreview) {
		// ImagePreview does not override equals, so this removes the exact instance captured by
		// the delete listener, not any picture with the same URLs.
		imagePreviewList.remove(imagePreview);
		notifyDataSetChanged();
	}

	/**
	 * 增加图片预览图列表
	 * @param imagePreList 图片预览图列表
	 */
	public void addImagePreviewList(List<ImagePreview> imagePreList) {
		imagePreviewList.addAll(imagePreList);
		notifyDataSetChanged();
	}

	/**
	 * 新增一个图片对象
	 * @param imagePreview 图片对象
	 */
	public void addImagePreview(ImagePreview imagePreview) {
		imagePreviewList.add(imagePreview);
		notifyDataSetChanged();
	}
	
	// 弹出窗口(拍照，相册)选择监听类
	private SingleItemInterface winInterface;
	/**
	 * 弹出拍照/相册类型弹出窗口
	 */
	class AddPictureOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			//弹出拍照/相册选择窗口
			pictureOperDialog = new PictureOperDialog(context,
					new PictureSelectReal());
			pictureOperDialog.show();
		}
	}

	/**
	 * 拍照/相册窗口接口实现类
	 */
	class PictureSelectReal implements SingleItemInterface {

		@Override
		public void selectSingleItem(SingleItem singleItem) {
				// Forwards the camera/album choice to the outer listener, then closes the most
				// recently opened dialog held in pictureOperDialog.
				winInterface.selectSingleItem(singleItem);
				pictureOperDialog.dismiss();
		}
	}
	/**
	 * 移除图像点击事件监听器
	 */
	class DeletePictureOnClickListener implements View.OnClickListener {
		ImagePreview model;

		DeletePictureOnClickListener(ImagePreview model) {
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			removeImagePreviewList(model);
		}
	}

	class ViewHolder {
		ImageView previewIv;
		ImageButton deleteIb;
	}

}
