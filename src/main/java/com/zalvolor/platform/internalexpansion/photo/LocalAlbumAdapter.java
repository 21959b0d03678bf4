/*
 * Adapter for a list or grid of local photos. Each row shows a thumbnail loaded through
 * AlbumPhotoCache, and a checkbox bound to that photo's selection flag. The PhotoInfo objects are
 * shared with the caller's list, so ticking a box changes the caller's data directly. The caller
 * can then read the selection from the list it passed in.
 */
package com.zalvolor.platform.internalexpansion.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.zalvolor.vehiclelane.R;

import java.util.List;

/**
 * 本地相册图片的适配器
 */
public class LocalAlbumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PhotoInfo> photoList;
	/**
	 * One photo cache per adapter, shared by all rows.
	 */
	private AlbumPhotoCache photoCache = new AlbumPhotoCache();

	public LocalAlbumAdapter(Context context, List<PhotoInfo> photoList) {
		this.inflater = LayoutInflater.from(context);
		this.photoList = photoList;
	}

	@Override
	public int getCount() {
		return photoList.size();
	}

	@Override
	public Object getItem(int position) {
		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and the passed convertView is replaced.
		convertView = inflater.inflate(R.layout.common_local_album_item, parent, false);
		ImageView photoIv = (ImageView) convertView.findViewById(R.id.local_album_member_iv);
		CheckBox selectCb = (CheckBox) convertView.findViewById(R.id.local_album_member_cb);
		PhotoInfo info = photoList.get(position);
		photoCache.displayImage(photoIv, info.getPhotoPath(), new PhotoCallBack());
		// The checked state is set before the listener is attached, so restoring it does not write
		// back into PhotoInfo.
		selectCb.setChecked(info.isWhetherSelected());
		selectCb.setOnCheckedChangeListener(new SelectCheckedChangeListener(info));
		return convertView;
	}

	// 图片加载回调：显示缩小后的图片
	class PhotoCallBack implements AlbumPhotoCache.ImageCallBack {
		@Override
		public void imageLoad(ImageView iv, String path, Object... objects) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes every fourth pixel on each side. For example, a 4000x3000
			// photo becomes 1000x750, about one sixteenth of the memory.
			options.inSampleSize = 4;
			iv.setImageBitmap(BitmapFactory.decodeFile(path, options));
		}
	}

	// 勾选图片
	class SelectCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		PhotoInfo info;

		SelectCheckedChangeListener(PhotoInfo info) {
			this.info = info;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Writes the new state straight into the shared PhotoInfo.
			info.setWhetherSelected(isChecked);
		}
	}
}
