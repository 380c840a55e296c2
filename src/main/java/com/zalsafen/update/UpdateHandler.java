/*
 * Runs on the thread whose Looper it is bound to and turns message codes into UpdateListener
 * callbacks. MSG_VERSION_INFO carries version fields in its data Bundle; they are parsed into one
 * VersionInfo reused across messages and passed to onVersionInfo. The other codes map one to one
 * onto listener methods with no payload, and unknown codes are ignored.
 */
package com.zalsafen.update;

import android.os.Handler;
import android.os.Message;

import com.zalsafen.entity.VersionInfo;

public final class UpdateHandler extends Handler {

	/**
	 * Only the exact string "1" in isMust marks a mandatory update; null or anything else means
	 * optional.
	 */
	public static final String MUST_UPDATE_TRUE = "1";
	
	// 对外发送消息的常量定义
	public static final int MSG_VERSION_INFO = 1;	// 获取到版本信息
	public static final int MSG_START = 2;			// 正式开始下载
	public static final int MSG_PROGRESS = 3;		// 进度变化
	public static final int MSG_ERROR = 4;			// 出错
	public static final int MSG_FINISH = 5;			// 下载完成
	public static final int MSG_CANCEL = 6;			// 下载取消

	private UpdateListener updateListener;
	/**
	 * One instance is overwritten by each MSG_VERSION_INFO, so a listener that keeps the reference
	 * sees later changes.
	 */
	private VersionInfo versionInfo;

	public UpdateHandler(UpdateListener updateListener) {
		this.updateListener = updateListener;
		versionInfo = new VersionInfo();
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_VERSION_INFO:
			// versionCode must be a decimal integer string; a missing or non-numeric value makes
			// parseInt throw on the handler thread.
			versionInfo.setVersionCode(Integer.parseInt(msg.getData().getString("versionCode")));
			versionInfo.setVersionUrl(msg.getData().getString("versionUrl"));
			String isMust = msg.getData().getString("isMust");
			versionInfo.setMustUpdate(MUST_UPDATE_TRUE.equals(isMust));
			versionInfo.setUpdateTime(msg.getData().getString("updateTime"));
			versionInfo.setVersionName(msg.getData().getString("versionName"));
			updateListener.onVersionInfo(versionInfo);
			break;

		case MSG_START:
			updateListener.onStart();
			break;

		case MSG_PROGRESS:
			updateListener.onProgress();
			break;

		case MSG_ERROR:
			// Any error text in msg.obj is not passed on; the listener gets only the event.
			updateListener.onError();
			break;

		case MSG_FINISH:
			updateListener.onFinish();
			break;
		
		case MSG_CANCEL:
			updateListener.onCancel();
			break;

		default:
			break;
		}
	}
	
	@SuppressWarnings("unused")
	private void readVersionInfo(Message msg) {
		versionInfo.setVersionCode(Integer.parseInt(msg.getData().getString("versionCode")));
		versionInfo.setVersionUrl(msg.getData().getString("versionUrl"));
		String isMust = msg.getData().getString("isMust");
		versionInfo.setMustUpdate(MUST_UPDATE_TRUE.equals(isMust));
		versionInfo.setUpdateTime(msg.getData().getString("updateTime"));
		versionInfo.setVersionName(msg.getData().getString("versionName"));
	}
}
