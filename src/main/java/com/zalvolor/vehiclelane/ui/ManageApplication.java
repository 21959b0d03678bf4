/*
 * Runs once at process start: it turns on JPush push messaging in debug mode, creates the app's
 * data, image, video, temp and cache folders when they are missing, then configures the shared
 * Universal Image Loader. The folders are created before the loader is configured because the
 * loader's disk cache lives in the cache folder. Any exception from the loader setup is caught and
 * ignored, so startup always continues past it.
 */
package com.zalvolor.vehiclelane.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.zalvolor.vehiclelane.config.StorageConfig;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 * 
 * @ClassName: ManageApplication
 * 
 */
public class ManageApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 开启极光推送
        JPushInterface.setDebugMode(true);
        // JPush must be initialised with the application context before other JPush calls
        // elsewhere in the app.
        JPushInterface.init(this);
        // 创建项目文件夹
        File projectFile = new File(StorageConfig.DATA_FILE_PATH);
        // mkdirs also creates missing parent folders; its boolean result is ignored, so a failed
        // creation goes unnoticed here.
        if (!projectFile.exists()) {
            projectFile.mkdirs();
        }
        // 创建项目图片文件夹
        projectFile = new File(StorageConfig.PROJECT_IMAGE_PATH);
        if (!projectFile.exists()) {
            projectFile.mkdirs();
        }
        // 创建项目视频文件夹
        projectFile = new File(StorageConfig.PROJECT_VIDEO_PATH);
        if (!projectFile.exists()) {
            projectFile.mkdirs();
        }
        // 创建项目临时文件夹
        projectFile = new File(StorageConfig.PROJECT_TEMP_PATH);
        if (!projectFile.exists()) {
            projectFile.mkdirs();
        }
        // 创建项目开发缓存文件夹,用于开发导出文件
        projectFile = new File(StorageConfig.PROJECT_CACHE_PATH);
        if (!projectFile.exists()) {
            projectFile.mkdirs();
        }
        // 通用图片加载器的初始化
        try {
            // Exceptions are swallowed so a bad image setup cannot stop the app from starting.
            initImageLoader(this);
        } catch (Exception e) {

        }
    }

    /**
     * 图片加载初始化
     * 
     */
    public static void initImageLoader(Context context) {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory at
        // the cost of transparency.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // 设置缓存的大小位系统运行内存的25%
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // maxMemory is converted to kilobytes, then quartered; for a 256 MB heap that is 262144
        // KB, giving 65536, the value passed to diskCacheSize.
        int cacheSize = maxMemory / 4;
        // Cache files are named by MD5 hash, only one decoded size per image is kept in memory,
        // and LIFO order loads the most recently requested images first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiscCache(new File(StorageConfig.PROJECT_CACHE_PATH)))
                .denyCacheImageMultipleSizesInMemory().defaultDisplayImageOptions(options)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(cacheSize)
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs() // Remove
                                                                                 // for
                                                                                 // release
                                                                                 // app
                .build();
        // Sets up the ImageLoader singleton that other screens use through getInstance().
        ImageLoader.getInstance().init(config);
    }

}
