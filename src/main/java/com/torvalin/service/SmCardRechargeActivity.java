/*
 * Runs the citizen-card recharge screen: the launching intent picks one of two recharge types,
 * which decides which inputs are shown and which request code is sent. onCreate reads the intent,
 * finds the views, fills the amount grid and wires the listeners, in that order. On submit,
 * onClick validates the amount and selected card, builds a signed parameter map and posts an order
 * request. A success response opens WebViewActivity on the returned payment URL. The isSubmitting
 * flag, set before the request and cleared in onFinish, keeps a second order from being sent while
 * one is pending.
 */
package com.torvalin.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torvalin.service.adapter.GridViewAdapter;
import com.torvalin.service.http.GsonRequest;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.http.HttpCodeConsts;
import com.torvalin.service.http.HttpResponseListener;
import com.torvalin.service.http.RequestManager;
import com.torvalin.service.http.bean.SmkRechargeResp;
import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.util.SDKCache;
import com.torvalin.service.util.Util;
import com.torvalin.service.view.CustomProgressDialog;
import com.torvalin.service.view.SmkRechargeCardsView;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.TreeMap;

public class SmCardRechargeActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 充值类型：市公共自行车充值
	 */
	public static final int INTENT_RECHARGE_TYPE_WALLET = 2;

	/**
	 * 充值类型：市民卡账户充值
	 */
	public static final int INTENT_RECHARGE_TYPE_ACCOUNT = 1;

	/**
	 * Extra key for the screen title; when it is absent or empty, initViews falls back to the
	 * default 市民卡充值 heading.
	 */
	public static final String INTENT_TITLE_KEY = "intent.title.key";

	/**
	 * Extra key for the recharge type; a missing value reads as -1, which matches neither
	 * constant, so type stays null and neither input panel is made visible.
	 */
	public static final String INTENT_RECHARGE_TYPE = "intent.recharge.type";

	/**
	 * Fixed amounts offered in the grid for the wallet type; OptionAdapter shows each with 元
	 * appended, but getOption returns the raw string (e.g. "50"), which then goes through the same
	 * parsing as typed input.
	 */
	private final String optionArray[] = { "10", "20", "30", "50", "100" };

	private View mAccountInputView;
	private View mBudengView;
	private TextView mRechargeTitleTxt;
	private String title;

	private int rechargeType;

	/**
	 * Request code sent as the "type" parameter: "02" for the account type, "01" for the wallet
	 * type, null for any other value.
	 */
	private String type;

	private EditText mRechargeMoneyEbt;

	private TextView mRechargeNoticeTxt, mSubmitTxt;

	private GridView mOptionGridView;

	private OptionAdapter mOptionAdapter;

	private View mWalletTitleView;

	/**
	 * Provides the card number and card type at submit time; an empty card number stops the
	 * submission with a toast.
	 */
	private SmkRechargeCardsView mSmcardRechargeLunboView;

	private String payUrl;

	/**
	 * Set just before the request is queued and cleared only in onFinish, so taps made while a
	 * request is in flight return without sending another order.
	 */
	public boolean isSubmitting = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getBundle must run before initViews, which branches on title and rechargeType;
		// initAdapter and bindListener both use views that initViews looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout._jx_torvalin_smcard_recharge_layout);
		getBundle();
		initViews();
		initAdapter();
		bindListener();
	}

	public void getBundle() {
		Intent intent = getIntent();
		title = intent.getStringExtra(INTENT_TITLE_KEY);
		rechargeType = intent.getIntExtra(INTENT_RECHARGE_TYPE, -1);
		if (rechargeType == INTENT_RECHARGE_TYPE_ACCOUNT) {
			type = "02";
		} else if (rechargeType == INTENT_RECHARGE_TYPE_WALLET) {
			type = "01";
		}
	}

	public void bindListener() {
		mSubmitTxt.setOnClickListener(this);
		mBudengView.setOnClickListener(this);
		mOptionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Tapping a cell only records the position and redraws the grid; nothing is sent
				// until the submit button is pressed.
				mOptionAdapter.setSelectIndex(position);
			}
		});
	}

	public void initAdapter() {
		mOptionAdapter = new OptionAdapter(this);
		mOptionAdapter.setList(optionArray);
		mOptionGridView.setAdapter(mOptionAdapter);
	}

	public void initViews() {
		if (TextUtils.isEmpty(title)) {
			CommonTitleUtil.initCommonTitle(this, "市民卡充值", "", false, true);
		} else {
			CommonTitleUtil.initCommonTitle(this, title, "", false, true);
		}
		mRechargeNoticeTxt = findViewById(R.id.jx_recharge_notice_txt);
		mRechargeTitleTxt = findViewById(R.id.jx_recharge_notice_title_txt);
		mRechargeMoneyEbt = findViewById(R.id.torvalin_smk_money_edt);
		mSubmitTxt = findViewById(R.id.torvalin_smk_auth_button_txt);

		mAccountInputView = findViewById(R.id.account_recharge_intput_view);
		mWalletTitleView = findViewById(R.id.wallet_recharge_title_view);
		mSmcardRechargeLunboView = findViewById(R.id.smcard_recharge_lunbo_view);
		mBudengView = findViewById(R.id.torvalin_budengwangdian_view);
		mOptionGridView = findViewById(R.id.smcard_recharge_option_grid);
		// The account type reveals the typed-amount input; the wallet type reveals the option grid
		// and its title; any other type leaves all of them hidden.
		if (rechargeType == INTENT_RECHARGE_TYPE_ACCOUNT) {
			type = "02";
			mRechargeNoticeTxt.setText("注：主要用于医院诊间结算等政府公共服务应用");
			mAccountInputView.setVisibility(View.VISIBLE);
		} else if (rechargeType == INTENT_RECHARGE_TYPE_WALLET) {
			type = "01";
			mRechargeNoticeTxt.setText("注：主要用于乘坐公交车、租借公共自行车");
			mOptionGridView.setVisibility(View.VISIBLE);
			mWalletTitleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 附近网点
		if (id == R.id.torvalin_budengwangdian_view) {
			Util.toNearestActivity(this);
		// 充值按钮
		} else if (id == R.id.torvalin_smk_auth_button_txt) {
			String money = null;
			String emptyToast = null;
			// Only the account type reads typed text; every other type, including -1, reads the
			// grid selection, which is null until a cell has been tapped and so triggers the
			// empty-amount toast.
			if (rechargeType == INTENT_RECHARGE_TYPE_ACCOUNT) {
				money = mRechargeMoneyEbt.getText().toString();
				emptyToast = "充值金额不能为空，请输入";
			} else {
				money = mOptionAdapter.getOption();
				emptyToast = "请选择充值金额";
			}
			if (TextUtils.isEmpty(money)) {
				showToast(emptyToast);
				return;
			}
			// Amounts must be positive whole numbers with no leading zero: "1.5" and "05" are
			// rejected by the string checks, and "abc" or a value beyond int range throws
			// NumberFormatException, which the catch turns into the same toast.
			int number = 0;
			try {
				if (money.contains(".")) {
					showToast("金额格式错误，请重输入");
					return;
				} else if (money.startsWith("0")) {
					showToast("金额格式错误，请重输入");
					return;
				} else if (Integer.parseInt(money) == 0) {
					showToast("金额格式错误，请重输入");
					return;
				}
				number = Integer.parseInt(money);
			} catch (Exception e) {
				showToast("金额格式错误，请重输入");
				return;
			}
			String smkCardNo = "";
			String cardType = "";
			if (null != mSmcardRechargeLunboView) {
				smkCardNo = mSmcardRechargeLunboView.getCardNo();
				cardType = mSmcardRechargeLunboView.getCardType();
			}
			if (TextUtils.isEmpty(smkCardNo)) {
				showToast("请选择充值卡片类型");
				return;
			}
			// Checked after validation, so format and card toasts still appear while a request is
			// pending.
			if (isSubmitting) {
				return;
			}
			isSubmitting = true;
			CustomProgressDialog.showLoading(mContext, "加载中...");
			GsonRequest request = new GsonRequest(HttpAddress.COMMON_API
					+ "sdk/smkunify/saveSmkOrderInfo",
					SmkRechargeResp.class);
			TreeMap<String, Object> params = new TreeMap<String, Object>();
			params.put(
					"appId",
					TorvaLinService.getParamInfo() != null ? TorvaLinService
							.getParamInfo().appId : null);
			params.put("userToken", SDKCache.getInstance().getAccessToken(
					TorvaLinService.getContext()));
			params.put("type", type);
			// In pay-debug mode, amounts of 10 or more are divided by 10 with integer division (50
			// becomes 5, 15 becomes 1) and smaller ones pass unchanged; otherwise the amount is
			// multiplied by 100 as a long, so 50 becomes 5000.
			if (TorvaLinService.getSDKConfig().isPayDebug()) {
				if (number >= 10) {
					params.put("amt", number / 10);
				} else {
					params.put("amt", number);
				}
			} else {
				params.put("amt", number * 100L);
			}
			params.put("smkCard", smkCardNo);
			params.put("cardType", cardType);
			// The sign is computed over the TreeMap, which iterates in key order, and is added as
			// its own parameter after the map, so it is never part of its own input.
			request.add(params);
			request.add("sign", Util.MD5(Util.createSign(params,
					SDKCache.getInstance().getKey())));

			RequestManager.getInstance().add(0, request,
					new HttpResponseListener(mContext) {

						@Override
						public void onSucceed(Object result) {
							if (result instanceof SmkRechargeResp) {
								SmkRechargeResp resp = (SmkRechargeResp) result;
								String code = resp.code;
								// Any non-success code shows the server's message instead of
								// opening the payment page; a result of another type is ignored.
								if (HttpCodeConsts.SUCCESS.equals(code)) {
									Intent intent = new Intent();
									intent.setClass(mContext,
											WebViewActivity.class);
									intent.putExtra("blueToothRecharge",
											false);
									intent.setData(Uri.parse(resp.payUrl));
									intent.putExtra(WebViewActivity.INTENT_KEY, "支付");
									startActivity(intent);
								} else {
									showToast(resp.message);
								}
							}
						}

						@Override
						public void onFailed(int what, Response response) {
							super.onFailed(what, response);
							showToast("充值失败，请稍后再试");
						}

						@Override
						public void onFinish(int what) {
							// onFinish runs for both outcomes, so the loading dialog is always
							// dismissed and the submit button unlocked here.
							super.onFinish(what);
							CustomProgressDialog.stopLoading();
							isSubmitting = false;
						}

					}, false);
		}
	}

	/**
	 * Grid adapter that highlights one selected amount; mList and mInflater are inherited from
	 * GridViewAdapter.
	 */
	public static class OptionAdapter extends GridViewAdapter<String> {

		/**
		 * -1 means no selection; any other value is an index into mList.
		 */
		private int selectIndex = -1;

		public OptionAdapter(Context mContext) {
			super(mContext);
		}

		public void setSelectIndex(int selectIndex) {
			this.selectIndex = selectIndex;
			notifyDataSetChanged();
		}

		public String getOption() {
			if (selectIndex != -1) {
				return mList.get(selectIndex);
			}
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are reused: a new cell is inflated only when convertView is null, and its
			// ViewHolder is kept in the tag so later calls skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout._jx_smk_recharge_option_grid_item, null);
				holder.mOptionText = convertView
						.findViewById(R.id.recharge_option_grid_item_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String option = mList.get(position);
			holder.mOptionText.setText(option + "元");
			// Because each call resets the background, a recycled cell that was highlighted for an
			// earlier position loses its highlight.
			if (selectIndex == position) {
				holder.mOptionText
						.setBackgroundResource(R.drawable._jx_recharge_option_grid_item_corner_selected);
			} else {
				holder.mOptionText
						.setBackgroundResource(R.drawable._jx_recharge_option_grid_item_corner_normal);
			}
			return convertView;
		}

		public class ViewHolder {
			public TextView mOptionText;

			private ViewHolder() {
			}
		}

	}

}
