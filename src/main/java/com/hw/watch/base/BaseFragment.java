/*
 * Gives fragments one onCreateView: each subclass returns a layout resource id, and the view is
 * inflated with the container's layout params but not attached, because the fragment manager adds
 * it.
 */
package com.hw.watch.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：子类给出布局 id，onCreateView 加载它
 */
public abstract class BaseFragment extends Fragment {

    public abstract int onSetLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(onSetLayoutId(), container, false);
    }
}
