/*
 * Downloads a URL to a file on the calling thread. It can resume from the current file length with
 * an HTTP Range request, and it reports whole-percent progress to an optional listener.
 */
package com.norvivel.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class DownloadUtils {

	/**
	 * Connect and read timeout, in milliseconds.
	 */
	private static final int TIMEOUT = 10 * 1000;

	/**
	 * 下载进度
	 */
	public interface ProgressListener {
		/** 已下载的百分比（0-100） */
		void onProgress(int curSize);

		void onComplete();
	}

	/**
	 * 把 url 下载到 file（在调用线程里同步执行）
	 *
	 * @param append 为 true 时从已有文件的末尾续传
	 * @return 下载的字节数
	 */
	public static long download(String url, File file, boolean append, ProgressListener listener)
			throws IOException {
		// Resume point: the existing file length when append is set, otherwise 0.
		long existing = append && file.exists() ? file.length() : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (existing > 0) {
			conn.setRequestProperty("Range", "bytes=" + existing + "-");
		}
		try {
			int code = conn.getResponseCode();
			// Error statuses throw before the file is opened; the outer finally still disconnects.
			if (code >= 400) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			// A server that ignores Range sends the full body instead of 206, so the offset drops
			// to 0 and the file is rewritten from the start.
			if (code != HttpURLConnection.HTTP_PARTIAL) {
				existing = 0;
			}
			// An unknown length (-1) turns progress off. Example: resuming at 1000 bytes with 3000
			// more announced gives a total of 4000; after 1000 new bytes, done is 2000 and 50 is
			// reported.
			long total = conn.getContentLength() < 0 ? -1 : existing + conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file, existing > 0);
			long done = existing;
			int lastPercent = -1;
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					if (listener != null && total > 0) {
						int percent = (int) (done * 100 / total);
						// Fires only when the whole percent changes, not on every 8 KB buffer.
						if (percent != lastPercent) {
							lastPercent = percent;
							listener.onProgress(percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (listener != null) {
				listener.onComplete();
			}
			// Counts only the bytes written in this call, not the resumed prefix.
			return done - existing;
		} finally {
			conn.disconnect();
		}
	}
}
