/*
 * Shows images through ImageLoader. It also copies an image from a URL or local path to a file on
 * a background thread, then asks the media scanner to index the new file.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.norvivel.core.widget.image.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 图片工具类
 */
public class ImageUtils {

	/**
	 * 把图片（网络地址、文件等）显示到 imageView
	 */
	public static void display(ImageView imageView, Object image) {
		ImageLoader.display(imageView, image);
	}

	/**
	 * 在后台把图片（网络地址或本地路径）保存到 filePath，完成后通知媒体库
	 */
	public static void saveImage(final Context context, final String url, final String filePath) {
		// The application context outlives the caller, so the thread does not keep an activity
		// alive.
		final Context app = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File(filePath);
					File dir = file.getParentFile();
					if (dir != null && !dir.exists()) {
						dir.mkdirs();
					}
					InputStream in = url.startsWith("http") ? new URL(url).openStream()
							: new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
					OutputStream out;
					try {
						out = new FileOutputStream(file);
					} catch (IOException e) {
						in.close();
						throw e;
					}
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
						in.close();
					}
					// Reached only after a complete copy, so a failed save never triggers a scan.
					app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
				} catch (IOException e) {
					// Failures are only logged; the caller gets no callback either way.
					LogUtils.error("save image failed: " + e.getMessage());
				}
			}
		}).start();
	}
}
