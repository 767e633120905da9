package com.zalnonor.security.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the older generation's tab pages: each page loads lazily, once it is shown in its
 * ViewPager (isVisible) and its view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Whether the page is the one shown in its ViewPager.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    /**
     * Loads the page's data when it may; subclasses check that their view is built and that the
     * page is visible.
     */
    protected abstract void lazyLoad();
}
