/*
 * Bridges the MiCommplatform login SDK to the platform's user interface: login records user
 * consent and starts the SDK login, and on success builds a UserInfo from the account and hands it
 * to getVerifiedInfo, which verifies it through Connect before the platform's login notifier is
 * told. Every outcome, including SDK result codes and thrown exceptions, reaches Platform's login
 * notifier only when one is registered. The logged-in UserInfo sits in a static field that
 * getUserInfo reads and logout clears. setGameRoleInfo copies role fields into an SDK RoleData and
 * submits it.
 */
package com.zalsafen.apiadapter.xiaomi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zalsafen.Platform;
import com.zalsafen.apiadapter.IUserAdapter;
import com.zalsafen.entity.GameRoleInfo;
import com.zalsafen.entity.UserInfo;
import com.zalsafen.ex.ExCollector;
import com.zalsafen.ex.ExNode;
import com.zalsafen.ex.ExUtils;
import com.zalsafen.net.Connect;
import com.zalsafen.notifier.LoginNotifier;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class UserAdapter implements IUserAdapter {
	private final String tag = "channel.xiaomi";
	/**
	 * Static, so the last successful login is shared by every instance; it stays null until a
	 * code-0 login and again after logout, and getUserInfo returns null meanwhile.
	 */
	private static UserInfo userInfo = null;

	/**
	 * Holder idiom: the single instance is created when getInstance first touches this class.
	 */
	private static class AdapterHolder {
		private static UserAdapter adapter = new UserAdapter();
	}

	/**
	 * Last account object the SDK reported with a code-0 login.
	 */
	MiAccountInfo miAccountInfo;

	/**
	 * Sends the SDK session data to the server through Connect.login; the answer comes back
	 * through this LoginNotifier, whose callbacks relay to the platform's login notifier.
	 */
	private void getVerifiedInfo(final Activity context,
			final UserInfo userInfo) {
		Connect.getInstance().login(context, userInfo, new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo verifiedInfo) {
				Log.d(tag, "arg0.getUID()=======" + verifiedInfo.getUID());
				Log.d(tag, "arg0.getUserName()=======" + verifiedInfo.getUserName());
				// Tokens are masked: the log shows only whether each is empty, as blank or
				// asterisks.
				Log.d(tag, "arg0.getToken()======="
						+ (TextUtils.isEmpty(verifiedInfo.getToken()) ? "" : "***"));
				Log.d(tag,
						"arg0.getChannelToken()======="
								+ (TextUtils.isEmpty(verifiedInfo.getChannelToken()) ? "" : "***"));
				Log.d(tag, "arg0.getRealName()=======" + verifiedInfo.getRealName());
				Log.d(tag, "arg0.getAge()=======" + verifiedInfo.getAge());
				Log.d(tag, "arg0.getExtra()=======" + verifiedInfo.getExtra());

				// Only exact strings count: real name "1" marks an adult and age "18" sets 18; any
				// other value, empty or null leaves false and 0, so age "20" gives 0.
				boolean adultChannel = false;
				int ageChannel = 0;
				if (!TextUtils.isEmpty(verifiedInfo.getRealName())
						&& verifiedInfo.getRealName().equals("1"))
					adultChannel = true;
				if (!TextUtils.isEmpty(verifiedInfo.getAge())
						&& verifiedInfo.getAge().equals("18"))
					ageChannel = 18;

				// userInfo here is the parameter, the same object login stored in the static
				// field, so getUserInfo sees these values; age is stored only as "0" or "18".
				userInfo
						.setAge((ageChannel < 18 ? "0" : "18"));
				userInfo.setRealName(verifiedInfo.getRealName());
				ExtendAdapter.getInstance().setAdultChannel(adultChannel);
				ExtendAdapter.getInstance().setAgeChannel(ageChannel);

				// The notifier receives the server's verifiedInfo, not the locally updated
				// userInfo.
				if (Platform.getInstance().getLoginNotifier() != null) {
					Platform.getInstance().getLoginNotifier().onSuccess(verifiedInfo);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				if (Platform.getInstance().getLoginNotifier() != null) {
					Platform.getInstance().getLoginNotifier()
							.onFailed("登录失败:MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL", "");
				}
			}

			@Override
			public void onCancel() {
				if (Platform.getInstance().getLoginNotifier() != null) {
					Platform.getInstance().getLoginNotifier().onCancel();
				}
			}
		});
	}

	@Override
	public void login(final Activity context) {
		Log.d(tag, "login");
		try {
			// Consent is recorded before miLogin on every call.
			MiCommplatform.getInstance().onUserAgreed(context);
			// 登录
			MiCommplatform.getInstance().miLogin(context,
					new OnLoginProcessListener() {
						@Override
						public void finishLoginProcess(int code,
								MiAccountInfo accountInfo) {
							Log.d("login finishLoginProcess code = ", code + "");

							// Result codes map to notifier calls: 0 goes on to server
							// verification, -12 becomes onCancel, and -102, -18006 and any other
							// code become onFailed with distinct messages.
							switch (code) {
							case 0: // 登录成功
								Log.d(tag, "login success");
								miAccountInfo = accountInfo;
								// A fresh UserInfo replaces any earlier one; the numeric uid
								// becomes a string, the nickname the user name and the session id
								// the token.
								userInfo = new UserInfo();
								userInfo.setUID(String.valueOf(accountInfo.getUid()));
								userInfo.setUserName(accountInfo.getNikename());
								userInfo.setToken(accountInfo.getSessionId());
								getVerifiedInfo(context, userInfo);
								break;
							case -102: // 登录失败
								Log.d(tag, "login failed");
								if (Platform.getInstance().getLoginNotifier() != null) {
									Platform.getInstance()
											.getLoginNotifier()
											.onFailed(
													"登录失败:MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL",
													"");
								}
								break;
							case -18006: // 操作正在执行
								Log.d(tag,
										"login error, failed");
								if (Platform.getInstance().getLoginNotifier() != null) {
									Platform.getInstance()
											.getLoginNotifier()
											.onFailed(
													"登录失败:MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED",
													"未知");
								}
								break;
							case -12: // 取消登录
								Log.d(tag, "login cancel");
								if (Platform.getInstance().getLoginNotifier() != null) {
									Platform.getInstance().getLoginNotifier()
											.onCancel();
								}
								break;
							default:
								Log.d(tag,
										"login failed, unknow error");

								if (Platform.getInstance().getLoginNotifier() != null) {
									Platform.getInstance()
											.getLoginNotifier()
											.onFailed("登录失败:未知",
													"未知");
								}
								break;
							}
						}

					});
		} catch (Exception ex) {
			// Exceptions thrown by onUserAgreed or miLogin are logged, reported under ExNode.LOGIN
			// and forwarded to the notifier as a failure.
			Log.e(tag, "login Exception");
			ExUtils.printThrowableInfo(ex);
			ExCollector.reportError(ex, ExNode.LOGIN);
			if (Platform.getInstance().getLoginNotifier() != null) {
				Platform.getInstance()
						.getLoginNotifier()
						.onFailed(ex.getMessage(),
								ex.getStackTrace().toString());
			}
		}
	}

	@Override
	public void logout(Activity context) {
		Log.d(tag, "logout");
		try {
			// Clears only the locally held user; no SDK call is made, and the logout notifier is
			// told of success.
			userInfo = null;
			if (Platform.getInstance().getLogoutNotifier() != null) {
				Platform.getInstance().getLogoutNotifier().onSuccess();
			}
		} catch (Exception ex) {
			Log.e(tag, "logout Exception");
			ExUtils.printThrowableInfo(ex);
			ExCollector.reportError(ex, ExNode.LOGOUT);
		}
	}

	@Override
	public UserInfo getUserInfo(Activity context) {
		return userInfo;
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.adapter;
	}
	
	/*
	 * 上报角色数据
	 * @see com.zalsafen.apiadapter.IUserAdapter#setGameRoleInfo(android.app.Activity, com.zalsafen.entity.GameRoleInfo, boolean)
	 */
	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
			boolean isSave) {
		Log.d(tag, "setGameRoleInfo");
		// Zone id and name are filled from the role's party id and party name.
		RoleData mCurrentRole = new RoleData();
	    mCurrentRole.setLevel(gameRoleInfo.getGameRoleLevel());
	    mCurrentRole.setRoleId(gameRoleInfo.getGameRoleID());
	    mCurrentRole.setRoleName(gameRoleInfo.getGameRoleName());
	    mCurrentRole.setServerId(gameRoleInfo.getServerID());
	    mCurrentRole.setServerName(gameRoleInfo.getServerName());
	    mCurrentRole.setZoneId(gameRoleInfo.getPartyId());
	    mCurrentRole.setZoneName(gameRoleInfo.getPartyName());
	    
		MiCommplatform.getInstance().submitRoleData(activity, mCurrentRole);
	}
	
}
