/*
 * Keeps a map of image paths, each wrapped in a soft reference, and reports them to a
 * caller-supplied callback. displayImage answers at once for a path it already holds. Otherwise it
 * clears the image view, records the path on a new thread, and then posts the callback to the
 * handler's thread. The map is concurrent because that worker thread writes it while the caller's
 * thread reads it.
 */
package com.zalvolor.platform.internalexpansion.photo;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public class AlbumPhotoCache {

	/** new一个Handler 就是为了把更新UI的代码加到Handler的实现类中 **/
	/** 在主线程中创建一个handler, 这样才能把数据从子线程带到主线程中 **/
	public Handler handler = new Handler();

	// 工作线程写入、主线程读取，使用线程安全的Map
	private ConcurrentHashMap<String, SoftReference<String>> imageCache = new ConcurrentHashMap<String, SoftReference<String>>();

	/**
	 * 添加一张图片到缓存列表中
	 */
	public void put(String path) {
		imageCache.put(path, new SoftReference<String>(path));
	}

	public void displayImage(final ImageView iv, final String path,
			final ImageCallBack callBack) {
		if (!TextUtils.isEmpty(path)) {
			// A key can remain after the collector clears its soft reference; a null referent
			// falls through to the reload path below.
			if (imageCache.containsKey(path)) {
				SoftReference<String> reference = imageCache.get(path);
				String currPath = reference.get();
				if (null != currPath) {
					// 如果有回调函数通知外层调用者
					if (null != callBack)
						callBack.imageLoad(iv, path);
					return;
				}
			}
			iv.setImageBitmap(null);
			// 开启一个线程去加载图片
			new Thread() {
				public void run() {
					// 吧图片添加到缓存中
					put(path);
					// 如果有回调函数通知外层调用者
					if (null != callBack)
						handler.post(new Runnable() {
							@Override
							public void run() {
								callBack.imageLoad(iv, path);
							}
						});// end handler.post
				}// end run
			}.start();
		}
	}

	// 图片加载后的回调
	public interface ImageCallBack {
		public void imageLoad(ImageView iv, String path,
				Object... objects);
	}

}
