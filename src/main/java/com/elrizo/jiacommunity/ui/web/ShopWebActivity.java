/*
 * Shows a web page through a ShopFragment, in a screen whose toolbar has back and close buttons.
 * initData takes the title and url from the bundle it receives and sets the toolbar title.
 * onCreate creates the fragment and places it in frame_layout_shop. initView wires back to step
 * through the fragment's WebView history and close to finish the screen at once.
 */
package com.elrizo.jiacommunity.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityShopWebBinding;
import com.elrizo.jiacommunity.ui.home.ShopFragment;

public class ShopWebActivity extends BaseActivity<ActivityShopWebBinding> {
    public String title;
    public String url;
    public ShopFragment shopFragment;

    @Override
    public void initData(Bundle savedInstanceState) {
        title = savedInstanceState.getString("title");
        url = savedInstanceState.getString("url");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    @Override
    public void initView() {
        ImageView backIv = findViewById(R.id.view_toolbar_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigate back inside the fragment's page history before closing
                WebView webView = shopFragment.getWebView();
                // If the fragment has no WebView yet, a back click does nothing; once its history
                // is used up, back finishes the screen.
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        ImageView closeIv = findViewById(R.id.view_toolbar_app_close_iv);
        // The close icon is shown and wired only when the layout contains it.
        if (closeIv != null) {
            closeIv.setVisibility(View.VISIBLE);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment gets whatever url holds at this moment, so it depends on initData having
        // run earlier in the creation sequence.
        bundle.putString("url", url);
        shopFragment = ShopFragment.newInstance(bundle);
        // replace puts this fragment in place of any fragment already in the container.
        fragmentTransaction.replace(R.id.frame_layout_shop, shopFragment, "home").commit();
    }
}
