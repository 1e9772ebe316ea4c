/*
 * Hosts the search screen. On creation it binds a back icon and a search box, attaches a
 * SearchEditorActionListener to the box and places a SearchFragment into the search_fl container.
 * That fragment registers itself through setOnNotifyChangeListener, so history changes can be
 * pushed to it. The back icon and the hardware back key both go through back(), which either
 * finishes the activity or pops one fragment off the back stack.
 */
package com.belvenor.box.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.search.details.SearchDetailsFragment;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_back_iv)
    public ImageView mBackIv;
    @BindView(R.id.search_search_et)
    public EditText mSearchEt;

    /**
     * Set by the hosted fragment and null until that fragment has built its views.
     */
    OnNotifyChangeListener notifyChangeListener;

    SearchDetailsFragment mSearchDetailsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before addSearchFragment, which reads mSearchEt.
        ButterKnife.bind(this);
        addSearchFragment();
    }

    private void addSearchFragment() {
        mSearchEt.setOnEditorActionListener(new SearchEditorActionListener(this));
        SearchFragment searchFragment = new SearchFragment();
        FragmentUtil.addFragment(getSupportFragmentManager(),
                searchFragment,R.id.search_fl);
    }


    /*添加搜索历史后通知搜索列表更新*/
    public interface OnNotifyChangeListener {
        /**
         * 通知更新
         *
         * @param position 添加到列表的位置
         * @param history  历史记录
         */
        void updateHistory(int position, String history);

        /**
         * 添加搜索记录
         *
         * @param search           搜索记录
         * @param searchDeleteItem 需要删除的条目
         */
        void addHistory(String search, String searchDeleteItem);
    }

    void setOnNotifyChangeListener(OnNotifyChangeListener listener) {
        this.notifyChangeListener = listener;
    }

    @OnClick(R.id.search_back_iv)
    public void back() {
        // With at most one back-stack entry left, the activity closes instead of popping. For
        // example, a count of 2 pops one entry, and a later press with 1 left finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
            if (mSearchDetailsFragment != null) {
                mSearchDetailsFragment.onDestroy();
                mSearchDetailsFragment = null;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK is consumed. Every other key returns false without reaching the
        // superclass handler.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return false;
    }
}
