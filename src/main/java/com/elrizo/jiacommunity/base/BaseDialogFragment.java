/*
 * Base for the app's dialogs. onCreateView inflates the subclass's view binding by reflection,
 * passes the fragment arguments or an empty Bundle to initData, and returns the binding root;
 * initView then runs in onViewCreated. useLayoutBackground restyles the dialog window, when one
 * exists.
 */
package com.elrizo.jiacommunity.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The direct superclass must name the binding class as its type argument, or the cast to
 * ParameterizedType in onCreateView throws.
 */
public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment implements View.OnClickListener {

    public T binding;

    // 接收传入的参数
    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //利用反射初始化视图绑定
        Type superClass = getClass().getGenericSuperclass();
        Type[] typeArr = ((ParameterizedType) superClass).getActualTypeArguments();

        try {
            Class<?> clz = (Class<?>) typeArr[0];
            // Uses the three-argument inflate with attachToParent false, because the fragment
            // framework attaches the returned view itself.
            Method inflateMethod = clz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            binding = (T) inflateMethod.invoke(null, getLayoutInflater(), container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
            // initData runs before the root is returned, so the argument values are ready when
            // initView runs.
            Bundle bundle = getArguments();
            if (bundle == null) {
                initData(new Bundle());
            } else {
                initData(bundle);
            }

        return binding.getRoot();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Clears the window background so that the layout's own rounded background shows; atBottom lays the dialog full
     * width at the bottom of the screen.
     */
    public void useLayoutBackground(boolean atBottom) {
        // Returns without any change when getDialog() is null or has no window.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (atBottom) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // No ids are handled here; subclasses override this to react to clicks.
        switch (v.getId()) {

        }
    }
}
