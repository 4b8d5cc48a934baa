/*
 * A LinearLayout that shows a loading panel, a failed panel or an empty panel, or up to three
 * content views that callers register, depending on a load state code. Callers register content
 * views through the three setters, then call showLayoutByLoadDataState with a STATE_ constant as
 * loading moves on. A tap on the failed panel, or on the empty panel when allowed, goes to one
 * OnLoadFailedRefreshClickListener, which can reload and report a new state. Construction must
 * inflate first, then look up the children, then bind clicks, because bindListener uses the fields
 * that initViews fills.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalin.service.R;
import com.torvalin.service.util.Util;

public class LoadDataLayout extends LinearLayout implements View.OnClickListener{

	public static final int STATE_LOAD_DATA = 0; // 加载数据
	public static final int STATE_LOAD_DATA_FAILED = 3; // 加载数据失败
	public static final int STATE_LOAD_DATA_SUCCESS = 1; // 加载数据成功
	public static final int STATE_LOAD_DATA_NO_CONTENT = 2; // 加载数据无内容
	/**
	 * showLayoutByLoadDataState treats this the same as STATE_LOAD_DATA_FAILED: both show the
	 * failed panel.
	 */
	public static final int STATE_NET_ERROR = 4;
	// 数据为空的时候才能点击刷新
	public boolean emptyClickEnabled = false;
	/**
	 * Kept only so createView can inflate the layout after the super constructor has run.
	 */
	private Context mContext;
	private View loadingLayout;
	private TextView loadingText;
	private View loadFailedLayout;
	private View loadEmptyLayout;

	/**
	 * Message and icon that setImageAndText and setNoContentTxt change; setImageAndText checks
	 * each for null before using it.
	 */
	private TextView mTextView;
	private ImageView mImageView;

	private OnLoadFailedRefreshClickListener onLoadFailedRefreshClickListener;

	// 主控件
	private View mainLayout;
	/**
	 * Content views set by the caller; each stays null until registered, and
	 * showLayoutByLoadDataState skips any null one.
	 */
	private View listViewMainLayout;
	private View scrollview;

	public LoadDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		createView();
	}

	public LoadDataLayout(Context context) {
		super(context);
		mContext = context;
		createView();
	}

	private void createView() {
		// Passing this as the root attaches the inflated children to this layout, so the
		// findViewById calls in initViews can find them.
		LoadDataLayout.inflate(mContext,
				R.layout._jx_common_loading_data_layout, this);
		initViews();
		bindListener();
	}

	/**
	 * Both panels send their taps to onClick, which tells them apart by view id.
	 */
	public void bindListener() {
		loadFailedLayout.setOnClickListener(this);
		loadEmptyLayout.setOnClickListener(this);
	}

	/**
	 * GONE also drops the text's space from the layout, not just its pixels.
	 */
	public void hideLoadingText() {
		loadingText.setVisibility(View.GONE);
	}

	public void initViews() {
		loadingLayout = findViewById(R.id.layout_load_data);
		loadingText = findViewById(R.id.layout_load_data_text);
		loadFailedLayout = findViewById(R.id.layout_load_data_failed);
		loadEmptyLayout = findViewById(R.id.layout_load_data_empty);

		mImageView = findViewById(R.id.m00_load_data_failed_defailt_icon);
		mTextView = findViewById(R.id.m00_txt_load_failed_next_operate);
	}

	@Override
	public void onClick(View v) {
		// A tap on the failed panel always fires the refresh listener. A tap on the empty panel
		// fires it only while emptyClickEnabled is true, and it starts false.
		if (v.getId() == R.id.layout_load_data_failed) { // 加载失败
			if (onLoadFailedRefreshClickListener != null) {
				onLoadFailedRefreshClickListener
						.onLoadFailedRefreshClickListener();
			}
		} else if (v.getId() == R.id.layout_load_data_empty) {
			if (emptyClickEnabled) {
				// 数据为空时才能重新加载数据
				if (onLoadFailedRefreshClickListener != null) {
					onLoadFailedRefreshClickListener
							.onLoadFailedRefreshClickListener();
				}
			}
		}
	}

	/**
	 * An id of 0 or less keeps the current image, so a caller can change only the text; the text
	 * goes through Util.checkNull before it is shown.
	 */
	public void setImageAndText(int id, String text) {
		if (mImageView != null && id > 0) {
			mImageView.setImageResource(id);
		}

		if (mTextView != null) {
			mTextView.setText(Util.checkNull(text));
		}
	}

	/**
	 * Only makes the icon visible; nothing in this class hides it again.
	 */
	public void setImageVisibility() {
		if (mImageView != null) {
			mImageView.setVisibility(View.VISIBLE);
		}
	}

	public void setListViewMainLayout(View listViewMainLayout) {
		this.listViewMainLayout = listViewMainLayout;
	}

	public void setMainLayout(View mainLayout) {
		this.mainLayout = mainLayout;
	}

	public void setNoContentTxt(String txt) {
		mTextView.setText(txt);
	}

	public void setOnLoadFailedRefreshClickListener(
			OnLoadFailedRefreshClickListener onLoadFailedRefreshClickListener) {
		this.onLoadFailedRefreshClickListener = onLoadFailedRefreshClickListener;
	}

	public void setScrollViewMainLayout(View scrollview) {
		this.scrollview = scrollview;
	}

	/**
	 * 根据加载数据的不同状态显示对应的提示布局
	 * 
	 * @param loadDataState 加载数据状态
	 */
	public void showLayoutByLoadDataState(int loadDataState) {
		// Each case sets every panel and every registered view, so the result does not depend on
		// the previous state. For example, 2 shows only the empty panel and hides loading, failed
		// and all content views. A code with no case leaves all visibility unchanged.
		switch (loadDataState) {
		case STATE_LOAD_DATA:
			loadingLayout.setVisibility(View.VISIBLE);
			if (mainLayout != null) {
				mainLayout.setVisibility(View.GONE);
			}
			if (scrollview != null) {
				scrollview.setVisibility(View.GONE);
			}
			if (listViewMainLayout != null) {
				listViewMainLayout.setVisibility(View.GONE);
			}
			loadFailedLayout.setVisibility(View.GONE);
			loadEmptyLayout.setVisibility(View.GONE);
			break;

		case STATE_LOAD_DATA_SUCCESS:
			loadingLayout.setVisibility(View.GONE);
			if (mainLayout != null) {
				mainLayout.setVisibility(View.VISIBLE);
			}
			if (scrollview != null) {
				scrollview.setVisibility(View.VISIBLE);
			}
			if (listViewMainLayout != null) {
				listViewMainLayout.setVisibility(View.VISIBLE);
			}
			loadFailedLayout.setVisibility(View.GONE);
			loadEmptyLayout.setVisibility(View.GONE);
			break;

		case STATE_LOAD_DATA_NO_CONTENT:
			loadingLayout.setVisibility(View.GONE);
			loadFailedLayout.setVisibility(View.GONE);
			if (mainLayout != null) {
				mainLayout.setVisibility(View.GONE);
			}
			if (scrollview != null) {
				scrollview.setVisibility(View.GONE);
			}
			if (listViewMainLayout != null) {
				listViewMainLayout.setVisibility(View.GONE);
			}
			loadEmptyLayout.setVisibility(View.VISIBLE);
			break;

		case STATE_LOAD_DATA_FAILED:
		case STATE_NET_ERROR:
			loadingLayout.setVisibility(View.GONE);
			loadEmptyLayout.setVisibility(View.GONE);
			if (mainLayout != null) {
				mainLayout.setVisibility(View.GONE);
			}
			if (scrollview != null) {
				scrollview.setVisibility(View.GONE);
			}
			if (listViewMainLayout != null) {
				listViewMainLayout.setVisibility(View.GONE);
			}
			loadFailedLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * One callback serves both the failed panel and, when emptyClickEnabled is true, the empty
	 * panel.
	 */
	public interface OnLoadFailedRefreshClickListener {
		// 点击加载失败时刷新
		public void onLoadFailedRefreshClickListener();
	}
}
