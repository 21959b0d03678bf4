/*
 * Bitmap helpers: wrap a drawable resource as a BitmapDrawable, and write a JPEG thumbnail of an
 * image file. The thumbnail first reads only the image bounds and then picks a power-of-two sample
 * size. It then decodes at that size and compresses at quality 80 to the target path.
 */
package com.zalvolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

	// 缩略图最长边
	private static final int THUMBNAIL_SIZE = 480;

	/**
	 * 由图片资源得到背景图
	 */
	public static Drawable backgroundImage(Context context, int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 生成缩略图，源图片不可读时返回false
	 */
	public static boolean createThumbnail(String source, String target) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(source, options);
		// A bounds-only decode gives no bitmap, so a size of zero or less is how an unreadable
		// source shows up.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return false;
		}
		int sampleSize = 1;
		// Doubles the sample size only while the longest side stays at or above 480 after the next
		// halving. For example, 4000 px gives 2000, 1000 and 500, then stops at 8, decoding about
		// 500 px. A 900 px image stays at 1.
		while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= THUMBNAIL_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(source, options);
		if (bitmap == null) {
			return false;
		}
		try {
			FileOutputStream out = new FileOutputStream(target);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			// The bitmap is recycled on every path that reaches the try, after compress has
			// finished with it.
			bitmap.recycle();
		}
	}
}
