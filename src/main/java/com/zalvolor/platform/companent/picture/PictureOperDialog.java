/*
 * Shows a bottom-anchored dialog listing two choices, take a photo and pick from the album.
 * Through SingleItemAdapter, it hands whichever one is tapped to the SingleItemInterface given to
 * the constructor. The dialog does not close itself; ImageManageAdapter's listener dismisses it
 * after forwarding the choice.
 */
package com.zalvolor.platform.companent.picture;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.zalvolor.platform.companent.listview.SpreadListView;
import com.zalvolor.vehiclelane.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机和相册操作窗口
 *
 */
public class PictureOperDialog extends Dialog {
	private Context context;
	private SingleItemInterface popWinInterface;

	public PictureOperDialog(Context context,
			SingleItemInterface itemInterface) {
		super(context);
		this.context = context;
		this.popWinInterface = itemInterface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		//设置点击外部，窗口消失
		setCanceledOnTouchOutside(true);
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.common_picture_oper_dialog);
		this.getWindow().setGravity(Gravity.BOTTOM);
		super.setCanceledOnTouchOutside(true);
		List<SingleItem> singleItemList = new ArrayList<SingleItem>();
		// The list is built fresh on every onCreate, with the camera entry first, so it is list
		// position 0 and the album is position 1.
		SingleItem cameraItem = new SingleItem(1, "拍照",
				"creama", false);
		singleItemList.add(cameraItem);
		SingleItem albumItem = new SingleItem(2, "相册", "photo", false);
		singleItemList.add(albumItem);
		SpreadListView spreadListView = (SpreadListView) this.findViewById(R.id.picture_oper_list_slv);
		SingleItemAdapter adapter = new SingleItemAdapter(context,
				singleItemList, popWinInterface);
		spreadListView.setAdapter(adapter);
	}
}
