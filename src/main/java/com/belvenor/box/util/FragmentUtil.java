package com.belvenor.box.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions. Only addFragment and addTaggedFragment put the fragment on the back stack
 * (older gl screens pop it); with the others, BaseFragment.goBack and the back key close the host
 * activity.
 */
public class FragmentUtil {

    public static void replaceFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId) {
        fm.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * The tag lets the caller find the fragment again with findFragmentByTag, e.g. after the
     * FragmentManager restored it.
     */
    public static void addFragmentWithTag(FragmentManager fm, Fragment fragment, @IdRes int containerId, String tag) {
        fm.beginTransaction().add(containerId, fragment, tag).commit();
    }

    public static void addFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId) {
        addTaggedFragment(fm, fragment, containerId, null);
    }

    public static void addTaggedFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId, String tag) {
        fm.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    public static void showFragment(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().show(fragment).commit();
    }

    public static void hideFragment(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().hide(fragment).commit();
    }
}
