/*
 * Shows the details of one verified voucher, lets the operator confirm its use, and handles the
 * printing and dialogs that follow. onCreate takes the voucher from the launching intent, stores
 * it in the static voucherData, fills the views according to the coupon type, and binds
 * BluetoothService; when that binding arrives it may prompt about printer setup. The use button
 * validates the input and hands the request to the presenter. The outcome comes back through
 * handleUseResult or showErrorTip, which either print through printerService or open a dialog
 * whose buttons end this screen.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.component.DaggerCodeResultActivityComponent;
import com.dordarex.duanxinfu.di.activity.CodeResultModule;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUseVoucher;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageVerifyVoucher;
import com.dordarex.duanxinfu.presenter.UseVoucherPresenter;
import com.dordarex.duanxinfu.scan.ScanBitmapHolder;
import com.dordarex.duanxinfu.scan.ScannerActivity;
import com.dordarex.duanxinfu.service.BluetoothService;
import com.dordarex.duanxinfu.util.DecimalTextWatcher;
import com.dordarex.duanxinfu.widget.callback.LoadListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CodeResultActivity extends PresenterActivity<UseVoucherPresenter> {

    /**
     * Static, so every instance shares it and each onCreate overwrites it; validateInput, the
     * click handler, the service callback and onActivityResult all read it.
     */
    private static MessageVerifyVoucher.Data voucherData;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_assistCode)
    TextView tvAssistCode;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_remainingTimes)
    TextView tvRemainingTimes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remainingMoney)
    TextView tvRemainingMoney;
    @BindView(R.id.tv_fixedMoney)
    TextView tvFixedMoney;
    @BindView(R.id.tv_detailInfo)
    TextView tvDetailInfo;

    @BindView(R.id.tv_consumeMoney)
    TextView tvConsumeMoney;
    @BindView(R.id.et_consumeMoney)
    EditText etConsumeMoney;
    @BindView(R.id.ll_consumeMoney)
    LinearLayout llConsumeMoney;

    @BindView(R.id.tv_verificationCode)
    TextView tvVerificationCode;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.ll_verificationCode)
    LinearLayout llVerificationCode;

    @BindView(R.id.ll_etRoot)
    LinearLayout llEtRoot;
    @BindView(R.id.ll_btnRoot)
    LinearLayout llBtnRoot;

    @BindView(R.id.tv_discountRotate)
    TextView tvDiscountRotate;

    /**
     * Amount sent with a money voucher. showBalanceInfo sets it from price or fixed_fee, and
     * validateInput sets it from the entered value for the custom-amount type.
     */
    private float payAmount;
    /**
     * Stays null unless validateInput read a code, which it does only when passwordType is not
     * "0".
     */
    private String verificationCode;
    /**
     * Assigned in printIfNeeded. The type-1 dialog's cancel button writes through it, which works
     * because that dialog is only opened from code that printIfNeeded reaches.
     */
    private SharedPreferences preferences;

    private boolean isFirstShow = true;

    private SweetAlertDialog tipDialog;
    public BluetoothService printerService;
    /**
     * Passed to printContent in handleUseResult. Whichever way printing ends, the progress
     * indicator is hidden and a type-2 dialog offers to go back or continue.
     */
    private LoadListener printCallback = new LoadListener() {
        @Override
        public void onLoad() {
            showProgress(getString(R.string.print));
        }

        @Override
        public void onSuccess() {
            hideProgress();
            showTipDialog(2, getString(R.string.print_send));
        }

        @Override
        public void onFailure() {
            hideProgress();
            showTipDialog(2, getString(R.string.error_notconnbluetooth));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    /**
     * Fills the fields shared by every coupon type. append keeps any text already in the view and
     * adds the value after it, and concatenating with "" turns a null field into the text "null".
     * Both dates are read as epoch milliseconds.
     */
    private void showVoucherInfo(MessageVerifyVoucher.Data data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvName.append(data.couponname + "");
        tvAssistCode.append(data.assistCode + "");
        tvStartTime.append(simpleDateFormat.format(new Date(data.effective_date)));
        tvEndTime.append(simpleDateFormat.format(new Date(data.expire_Date)));
        tvType.append(data.couponTypeName + "");
        tvDetailInfo.append(data.smsContent + "");
        // A passwordType of "0" hides the verification-code row, and validateInput skips the code
        // check for the same value, so the two must stay in step.
        switch (data.passwordType) {
            case MessageVerifyVoucher.Data.PASSWORD_TYPE_NONE: // 未使用密码
                llVerificationCode.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Money coupon layout: hides the remaining-uses and rate rows and shows the total and the
     * balance with a unit suffix. It then branches on moneyCouponType to decide where payAmount
     * comes from.
     */
    private void showBalanceInfo(MessageVerifyVoucher.Data data) {
        tvRemainingTimes.setVisibility(View.GONE);
        tvDiscountRotate.setVisibility(View.GONE);
        tvMoney.append(data.sumMoney + "\u5143");
        tvRemainingMoney.append(data.balanceMoney + "\u5143");
        switch (data.moneyCouponType) {
            case MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_ONE_TIMES: // 代金券
                tvRemainingMoney.setVisibility(View.GONE);
                tvFixedMoney.setVisibility(View.GONE);
                payAmount = data.price;
                break;
            case MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_FIXED: // 代金券（单次金额）
                tvFixedMoney.append(data.fixed_fee + "");
                payAmount = data.fixed_fee;
                break;
            // No amount is known yet, so the entry row is shown and validateInput later parses it
            // into payAmount.
            case MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_NOT_FIXED: // 代金券（自定义金额）
                etConsumeMoney.addTextChangedListener(new DecimalTextWatcher(etConsumeMoney));
                llConsumeMoney.setVisibility(View.VISIBLE);
                tvFixedMoney.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Discount coupon layout: shows the discount rate and the remaining uses, and hides every
     * money row.
     */
    private void showDiscountInfo(MessageVerifyVoucher.Data data) {
        tvDiscountRotate.append(data.discountRate + "\u6298");
        tvRemainingTimes.append(data.balance_sum + "\u6b21");
        tvMoney.setVisibility(View.GONE);
        tvRemainingMoney.setVisibility(View.GONE);
        tvFixedMoney.setVisibility(View.GONE);
    }

    /**
     * Reuses the discount layout and then hides the rate row, so the rate is visible only for
     * couponType "1".
     */
    private void showIdentityInfo(MessageVerifyVoucher.Data data) {
        showDiscountInfo(data);
        tvDiscountRotate.setVisibility(View.GONE);
    }

    /**
     * Called only when the voucher's isPrint is 1. The preference defaults to true, so the prompts
     * keep appearing until the user presses the don't-remind button, which stores false.
     */
    private void printIfNeeded() {
        preferences = getSharedPrefs();
        if (preferences.getBoolean(getString(R.string.sp_print_remend), true))
            checkBluetooth();
    }

    /**
     * Three outcomes. If hasAdapter is false, an error dialog appears. If hasAdapter is true but
     * isBluetoothEnabled is false, a warning with tip_openbluetooth appears. If both are true, the code
     * goes on to check for a saved device.
     */
    private void checkBluetooth() {
        if (printerService.hasAdapter()) {
            if (!printerService.isBluetoothEnabled()) {
                showTipDialog(1, getString(R.string.tip_openbluetooth));
            } else {
                checkBluetoothSettings();
            }
        } else {
            showTipDialog(3, getString(R.string.error_notbluetooth));
        }
    }

    /**
     * A false result from restoreSavedDevice shows a warning whose confirm button opens the print
     * settings.
     */
    private void checkBluetoothSettings() {
        if (!printerService.restoreSavedDevice()) {
            showTipDialog(1, getString(R.string.tip_notsetbluetooth));
        }
    }

    /**
     * Shows a toast at the first failing check and returns false; otherwise returns true. Example
     * for moneyCouponType 2 with balanceMoney 50: entering "60" sets payAmount to 60, which
     * exceeds 50, so the check fails; entering "30" passes with payAmount 30.
     */
    private boolean validateInput() {
        if (!MessageVerifyVoucher.Data.PASSWORD_TYPE_NONE.equals(voucherData.passwordType)) {
            verificationCode = etVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(verificationCode)) {
                Toast.makeText(this, R.string.toast_noPwd, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_NOT_FIXED == voucherData.moneyCouponType) {
            if (TextUtils.isEmpty(etConsumeMoney.getText().toString().trim())) {
                Toast.makeText(this, R.string.toast_noConsumeMoney, Toast.LENGTH_SHORT).show();
                return false;
            }
            payAmount = Float.valueOf(etConsumeMoney.getText().toString().trim());
            if (payAmount > voucherData.balanceMoney) {
                Toast.makeText(this, R.string.toast_errConsumeMoney, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Type 1 is a printer-setup warning, type 2 a success dialog that ends this screen, and type 3
     * an error dialog; any other type shows nothing.
     */
    public void showTipDialog(int type, String message) {
        switch (type) {
            case 1:
                // The confirm label is chosen by comparing the message with tip_openbluetooth.
                // Either way, confirm opens PrintSettingActivity with request code 0, and its
                // result re-enters printIfNeeded through onActivityResult, so the prompts repeat
                // until setup passes or the user declines.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.dialog_remend))
                        .setContentText(message)
                        .setCancelText(getString(R.string.dialog_notremend))
                        .setConfirmText(getString(R.string.tip_openbluetooth).equals(message) ? getString(R.string.open_bluetooth) : getString(R.string.conn_bluetooth))
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog d) {
                                // Storing false here stops printIfNeeded from prompting for later
                                // vouchers too.
                                preferences.edit().putBoolean(getString(R.string.sp_print_remend), false).apply();
                                d.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Intent intent = new Intent(CodeResultActivity.this, PrintSettingActivity.class);
                                startActivityForResult(intent, 0);
                                sweetAlertDialog.cancel();
                            }
                        })
                        .show();
                break;
            case 2:
                // Every button of this dialog finishes the activity. Back returns to the previous
                // screen; continue first starts the next code-entry screen.
                tipDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
                tipDialog.setTitleText(getString(R.string.dialog_checksuccess));
                tipDialog.setContentText(message);
                tipDialog.setCancelText(getString(R.string.dialog_back));
                tipDialog.setConfirmText(getString(R.string.dialog_contiune));
                tipDialog.showCancelButton(true);
                tipDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog d) {
                        finish();
                        d.dismiss();
                    }
                });
                tipDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog d) {
                        // AppPrefs.isScan() picks between ScannerActivity and
                        // InputAssistCodeActivity for the next voucher.
                        if (AppPrefs.isScan())
                            startActivity(new Intent(CodeResultActivity.this, ScannerActivity.class));
                        else
                            startActivity(new Intent(CodeResultActivity.this, InputAssistCodeActivity.class));

                        finish();
                        d.dismiss();
                    }
                });
                // The back key on the dialog also finishes the activity. Returning true consumes
                // the event so the dialog's own back handling does not run.
                tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            finish();
                            return true;
                        }
                        return false;
                    }
                });
                tipDialog.show();
                break;
            case 3:
                // The title is the reminder title only for the error_notbluetooth message, and the
                // check-failed title for every other message.
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.error_notbluetooth).equals(message) ? getString(R.string.dialog_remend) : getString(R.string.dialog_checkfaile))
                        .setContentText(message)
                        .setConfirmText(getString(R.string.dialog_confirm))
                        .show();
                break;
        }
    }

    /**
     * When isPrint is 1, the checks run in a fixed order: connected, then discovering, then
     * restoring the saved device. The first one that fails replaces printing with a type-2 dialog
     * carrying its error text. printContent runs, reporting through printCallback, only when all
     * three pass. When isPrint is not 1, data.msg is shown instead.
     */
    public void handleUseResult(MessageUseVoucher.Data data) {
        if (data.isPrint == 1) {
            if (printerService.hasAdapter()) {
                if (printerService.isBluetoothEnabled()) {
                    if (printerService.restoreSavedDevice()) {
                        printerService.printContent(data.printCount, data.printList, printCallback);
                    } else {
                        showTipDialog(2, getString(R.string.error_notsetbluetooth));
                    }
                } else {
                    showTipDialog(2, getString(R.string.error_notopenbluetooth));
                }
            } else {
                showTipDialog(2, getString(R.string.error_bluetooth));
            }
        } else {
            showTipDialog(2, data.msg);
        }
    }

    /**
     * Sends failures to the type-3 error dialog.
     */
    public void showErrorTip(String errorMsg) {
        showTipDialog(3, errorMsg);
    }

    /**
     * Builds the generated Dagger component with a module given this activity and injects this
     * activity's fields.
     */
    @Override
    protected void initData() {
        DaggerCodeResultActivityComponent
                .builder()
                .codeResultModule(new CodeResultModule(this))
                .build()
                .inject(this);
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and the connection result arrives in
     * printerConnection.
     */
    public void bindPrinterService() {
        bindService(new Intent(this, BluetoothService.class), printerConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Called only from onDestroy, and only when onCreate bound the service.
     */
    public void unbindPrinterService() {
        unbindService(printerConnection);
    }

    /**
     * Android delivers these callbacks on the main thread after onCreate has returned, so
     * voucherData is already set when onServiceConnected reads it.
     */
    private ServiceConnection printerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printerService = ((BluetoothService.LocalBinder) service).getService();
            if (1 == voucherData.isPrint && !isFinishing()) {
                printIfNeeded();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printerService = null;
        }
    };

    /**
     * Request code 0 is the print-settings screen opened from the type-1 dialog; on return the
     * printer checks run again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (1 == voucherData.isPrint) {
                    printIfNeeded();
                }
                break;

        }
    }

    /**
     * Finishes directly, without confirmation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * A null intent leaves the screen empty and the service unbound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            bindPrinterService();
            // A couponType other than "0", "1" or "2" shows a failure toast and finishes at once.
            MessageVerifyVoucher.Data data = (MessageVerifyVoucher.Data) intent.getSerializableExtra(getString(R.string.extra_data));
            voucherData = data;
            showVoucherInfo(data);
            switch (data.couponType) {
                case MessageVerifyVoucher.Data.TYPE_MONEY:
                    showBalanceInfo(data);
                    break;
                case MessageVerifyVoucher.Data.TYPE_DISCOUNT:
                    showDiscountInfo(data);
                    break;
                case MessageVerifyVoucher.Data.TYPE_IDENTITY:
                    showIdentityInfo(data);
                    break;
                default:
                    Toast.makeText(this, R.string.toast_verifyFailure, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    }

    /**
     * The scan bitmap lives in a static holder, so it is recycled here when this screen goes away.
     * The service is unbound whenever onCreate bound it, connected or not.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ScanBitmapHolder.bitmap != null) {
            ScanBitmapHolder.bitmap.recycle();
        }
        if (getIntent() != null) {
            unbindPrinterService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_use, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_use:
                if (validateInput()) {
                    // Money coupons send payAmount; count and discount coupons send only the
                    // assist code and the verification code.
                    switch (voucherData.couponType) {
                        case MessageVerifyVoucher.Data.TYPE_MONEY:
                            presenter.useVoucherWithAmount(payAmount, voucherData.assistCode, verificationCode, activityName);
                            break;
                        case MessageVerifyVoucher.Data.TYPE_DISCOUNT:
                            presenter.useVoucher(voucherData.assistCode, verificationCode, activityName);
                            break;
                        case MessageVerifyVoucher.Data.TYPE_IDENTITY:
                            presenter.useVoucher(voucherData.assistCode, verificationCode, activityName);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
