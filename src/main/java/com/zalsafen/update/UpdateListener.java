/*
 * Declares the callbacks for an update: start, version info, progress, error, cancel and finish.
 */
package com.zalsafen.update;

import com.zalsafen.entity.VersionInfo;

public interface UpdateListener {
	void onStart();
	void onVersionInfo(VersionInfo info);
	void onProgress();
	void onError();
	void onCancel();
	void onFinish();
}
