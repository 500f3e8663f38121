/*
 * Asks the server whether a newer app version exists and, if so, opens VersionDialogActivity with
 * the version text and download link. checkSilently and checkVersionWithDialog store the context
 * and the silent flag, then call checkVersion. checkVersion either reports no network or a
 * download in progress, or sends the request. The response handlers read those same fields, so one
 * of the two entry points must run before checkVersion.
 */
package com.dordarex.duanxinfu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCheckVersion;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCheckVersion;
import com.dordarex.duanxinfu.ui.activity.VersionDialogActivity;
import com.dordarex.duanxinfu.widget.LoadingDialog;

public class VersionChecker {
	private Context appContext;
	private LoadingDialog loadingDialog;
	/**
	 * Shared by every check. The most recent entry-point call decides it, including for a dialog
	 * check still waiting out its one-second delay.
	 */
	private boolean silent = false;//设置静默模式，不显示弹窗，存在新版本就弹出新版本提示框
	private PackageInfo packageInfo;//用来获取应用程序的版本号

	private VersionChecker() {
	}

	public static VersionChecker getInstance() {
		if (instance == null) {
			synchronized (VersionChecker.class) {
				if (instance == null) {
					instance = new VersionChecker();
				}
			}
		}

		return instance;
	}

	private void requestVersion() {
		MarsBaseReqEntity<ReqMsgParamsCheckVersion> baseReqEntity = new MarsBaseReqEntity<>(
				new ReqMsg<>("Checkupdate"//请求方法
						, new ReqMsgParamsCheckVersion("0",
						getVersionCode(),//版本号
						"1"
				))
		);

		// The request runs on an IO thread and its result is handled on the main thread, where the
		// dialog can be dismissed and toasts shown.
		HttpJsonUtils.getHttpApiInstance().checkVersion(baseReqEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<MarsBaseResEntity<MessageCheckVersion>>() {
					@Override
					public void onSubscribe(Disposable disposable) {
					}

					@Override
					public void onNext(MarsBaseResEntity<MessageCheckVersion> response) {
						if (!silent) {
							LoadingDialog.dismiss(loadingDialog);
						}

						if (response.message.data != null) {
							if (MessageCheckVersion.Data.STATUS_SUCCESS.equals(response.message.data.status)) {
								int needupdate = response.message.data.needupdate;//是否要更新版本
								String versionName = response.message.data.context;
								String downloadUrl = response.message.data.url;

								// Any needupdate other than NEED_UPDATE counts as up to date. A
								// non-success status or missing data does nothing beyond
								// dismissing the dialog.
								if (MessageCheckVersion.Data.NEED_UPDATE == needupdate) {//升级
									AppPrefs.setNewVersion(true);

									Intent intent = new Intent(appContext,
											VersionDialogActivity.class);

									if (versionName != null) {
										intent.putExtra("text", versionName);
									}

									if (downloadUrl != null) {
										intent.putExtra("downloadUrl", downloadUrl);
									}

									// appContext need not be an activity, and starting an activity
									// from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

									appContext.startActivity(intent);
								} else {//最新版本
									if (!silent) {
										Toast.makeText(appContext, "当前是最新版本", Toast.LENGTH_LONG)
												.show();
									}
								}
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (!silent) {
							LoadingDialog.dismiss(loadingDialog);
						}
					}

					@Override
					public void onComplete() {
					}
				});
	}

	private String getVersionCode() {
		try {
			packageInfo = appContext.getPackageManager()
					.getPackageInfo(appContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// A versionCode of 42 is sent as "42". If the lookup fails, packageInfo keeps whatever an
		// earlier call stored.
		return packageInfo.versionCode + "";
	}

	/**
	 * 借助此方法 可以做到加载网络版本号时，软件可以照常使用
	 */
	public void checkSilently(Context context) {
		this.appContext = context;

		//不需要显示正在检测更新对话框，只需要显示有新版本提示
		silent = true;
		checkVersion();
	}

	public void checkVersion() {
		if (!NetworkUtils.isNetworkConnected(appContext)) {//网络未连接
			if (!silent) {
				LoadingDialog.dismiss(loadingDialog);
				Toast.makeText(appContext, "无法连接网络，请您检查后重试", Toast.LENGTH_LONG).show();
			}
		} else if (AppPrefs.isDownLoading()) {//检测到有版本正在下载中
			LoadingDialog.dismiss(loadingDialog);
			Toast.makeText(appContext, "正在下载最新版本", Toast.LENGTH_LONG).show();
		} else {//联网中，并且没有下载最新版，直接和服务器交互
			requestVersion();//联网请求版本信息
		}
	}

	/**
	 * 检查版本更新
	 */
	public void checkVersionWithDialog(Context context) {
		this.appContext = context;

		// 显示正在检测版本更新的对话框
		loadingDialog = LoadingDialog.show(context, context.getString(R.string.checkNewVersion));
		silent = false;

		// 延时1s再检查
		new Handler().postDelayed(new Runnable() {
			public void run() {
				checkVersion();
			}
		}, 1000);
	}

	/**
	 * volatile so the double-checked lock in getInstance hands other threads a fully built object.
	 */
	private static volatile VersionChecker instance = null;
}
