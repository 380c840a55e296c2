/*
 * Downloads an APK over HTTP on a background thread and reports to a Handler with UpdateHandler
 * codes: MSG_START after connecting, MSG_PROGRESS after each read, then MSG_FINISH, MSG_CANCEL or
 * MSG_ERROR. Bytes go to a timestamp-named file in the save directory, which is renamed to the
 * requested name when the stream ends. cancel sets a flag the loop checks after each write, and
 * the thread then deletes the partial file. Sizes are exposed in whole megabytes for the handler
 * side to poll.
 */
package com.zalsafen.update;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.zalsafen.ex.ExUtils;
import com.zalsafen.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {

	private static final String LOG_TAG = "BaseLib U";

	private Activity activity;

	private Handler handler;

	/**
	 * Set by the worker thread and cleared in its finally block; while it is true, download
	 * returns at once.
	 */
	private boolean downloading = false;
	private boolean cancelled = false;
	/**
	 * Name of the temporary file; deleteApk removes saveDir plus this name, so it must still point
	 * at the partial file when a cancel or error cleans up.
	 */
	public String fileName = "";
	private String saveDir = "";
	private int totalMb = 0;
	private int downloadedMb = 0;

	public ApkDownloader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Resolved once here; getSaveDir needs activity, which is why it is assigned first, and it
		// also creates the directory.
		saveDir = getSaveDir();
	}

	/**
	 * 这个方法是异步的。注意：在下载的过程中，如果重复调用本方法，会忽略后面的调用。
	 * 
	 * @param downloadUrl
	 *            下载URL
	 * @param apkName
	 *            存放到设备上之后的的最终文件名
	 */
	public final void download(final String downloadUrl, final String apkName) {

		if (downloading) {
			return;
		}

		// 异步执行下载过程
		new Thread() {
			@Override
			public final void run() {
				try {
					downloading = true;
					URL url = new URL(downloadUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();

					// len就是总共要读取的字节数。
					int len = conn.getContentLength();
					// Integer division truncates: 5,500,000 bytes gives 5371 KB, then 5 MB; an
					// unknown length of -1 gives 0.
					totalMb = len / 1024 / 1024; // 由字节计算MB

					handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_START));// 开始下载，发送消息提醒

					InputStream is = conn.getInputStream();
					// 先下载到一个唯一名称的文件中。
					fileName = System.currentTimeMillis() + ".apk";
					File dest = new File(saveDir, fileName);
					FileOutputStream fos = new FileOutputStream(dest);

					int done = 0;
					byte[] buf = new byte[512];

					while (true) {
						// 读取到buf，实际读取的字节数为numread
						int numread = is.read(buf);
						// 已读取字节数
						done += numread;
						downloadedMb = done / 1024 / 1024;// 由字节计算MB

						handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_PROGRESS));// 发送进度消息

						// 成功下载
						if (numread <= 0) {
							// Reaching the end of the stream, where read returns -1, counts as
							// success: the temporary file takes the requested apkName and
							// MSG_FINISH is sent.
							dest.renameTo(new File(saveDir, apkName));
							handler.sendEmptyMessage(UpdateHandler.MSG_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
						// 已取消则停止
						if (cancelled) {
							break;
						}
					}

					if (cancelled) {
						// The partial file is deleted and the flag reset, so a later download is
						// not cancelled at once.
						deleteApk();
						cancelled = false;
						handler.sendEmptyMessage(UpdateHandler.MSG_CANCEL);
					}
					fos.close();
					is.close();
				} catch (Exception ex) {
					Log.e(LOG_TAG, "beginDownload ex");
					ExUtils.printThrowableInfo(ex);
					// The exception message travels as msg.obj.
					handler.sendMessage(handler.obtainMessage(UpdateHandler.MSG_ERROR, ex
							.getMessage()));
					deleteApk();
				} finally {
					Log.d(LOG_TAG, "download finish");
					downloading = false;
				}
			}
		}.start();

	}

	public final void cancel() {
		cancelled = true;
	}

	public final int getDownloadedMb() {
		return downloadedMb;
	}

	public final int getTotalMb() {
		return totalMb;
	}

	private void deleteApk() {
		File file = new File(saveDir, fileName);
		if (file.exists())
			file.delete();
	}

	/**
	 * Uses external storage when it is mounted and the activity's cache dir otherwise, under
	 * /gameApk/ plus the product code.
	 */
	public final String getSaveDir() {
		String productCode = AppConfig.getInstance().getProductCode();

		String sdDir = "/gameApk/" + productCode;

		// 存放目录
		String path;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory() + sdDir;
		} else {
			path = activity.getCacheDir() + sdDir;
		}
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
		Log.e("quicksdk", "path:" + path);
		return path;
	}
}
