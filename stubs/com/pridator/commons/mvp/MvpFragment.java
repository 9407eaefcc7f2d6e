/* Stand-in for the launcher platform's MvpFragment (not served anywhere): inflates the layout, creates the presenter and binds the views before onActivityCreated. */
package com.pridator.commons.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class MvpFragment<V extends IView, P extends Presenter<V>> extends Fragment {
    protected P mPresenter;
    private View mRoot;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @NonNull
    protected abstract P createPresenter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        initViews();
    }

    protected <T extends View> T findViewById(int id) {
        return mRoot.findViewById(id);
    }
}
