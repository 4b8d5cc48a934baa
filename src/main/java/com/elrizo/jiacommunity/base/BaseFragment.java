/*
 * Base for the app's fragments. The fragment is registered with the bus from onCreate to
 * onDestroy. onCreateView inflates the binding by reflection and calls initView before returning
 * the root; onViewCreated then looks up the optional toolbar and calls initData. As a result,
 * initView runs before the toolbar fields are set and before initData. Loading calls are forwarded
 * only when the host is a BaseActivity, and the open helpers build intents against the host
 * activity.
 */
package com.elrizo.jiacommunity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

import com.blankj.utilcode.util.BusUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * As in BaseActivity, the direct superclass must carry the binding class as its type argument;
 * here a missing argument makes the cast in onCreateView throw.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements View.OnClickListener {
    public T binding;

    public Toolbar toolbar;
    public TextView titleText;
    public ImageView backIcon;

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so it stays registered while the view
        // is destroyed and recreated.
        BusUtils.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar lookup needs the inflated view, so it comes before initData.
        initToolbar(view);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //利用反射初始化
        Type superClass = getClass().getGenericSuperclass();
        Type[] typeArr = ((ParameterizedType) superClass).getActualTypeArguments();
        try {
            Class<?> clz = (Class<?>) typeArr[0];
            Method inflateMethod = clz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            binding = (T) inflateMethod.invoke(null, getLayoutInflater(), container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // initView runs before initToolbar, so titleText and backIcon are still unset at this
        // point.
        initView();

        return binding.getRoot();
    }


    /**
     * Unlike the activity version, this sets no click listener on the back icon and no support
     * action bar.
     */
    public final void initToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            backIcon = view.findViewById(R.id.view_toolbar_back_iv);
            titleText = view.findViewById(R.id.view_toolbar_title_tv);
        }
    }

    public void setBackIconVisibility(int visibility) {
        if (backIcon != null) {
            backIcon.setVisibility(visibility);
        }
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // No ids are handled here; subclasses override this.
        switch (v.getId()) {
        }
    }



    /**
     * Does nothing when the host is not a BaseActivity or the fragment is detached, because
     * getActivity() is then null and fails the instanceof test.
     */
    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    public void dismissLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
    }

    public void openActivity(Class<?> cls) {
        openActivityWithBundle(cls, null);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // The host activity supplies the package for the intent, but the fragment's own
        // startActivity launches it.
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Started through the fragment, so the result goes to this fragment's onActivityResult, not to
     * the activity's 900 to 904 chain.
     */
    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }



}
