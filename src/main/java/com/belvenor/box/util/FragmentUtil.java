package com.belvenor.box.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions. Only addFragment, addTaggedFragment and showFragment(fm, f, id) put the
 * fragment on the back stack (older screens pop it); with the others, BaseFragment.goBack and the back key close the host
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

    /**
     * Replaces what the container holds, on the back stack, so back returns to it.
     */
    public static void showFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId) {
        fm.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }
}
