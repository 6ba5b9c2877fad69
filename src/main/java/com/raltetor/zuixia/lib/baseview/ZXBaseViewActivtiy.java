/*
 * Supplies a base activity that wraps every screen in one shared layout holding an app bar, a
 * toolbar and a root container, and lets subclasses pick a title bar style by calling one of the
 * enable methods. onCreate sets up the base layout, then caches the toolbar views, installs the
 * toolbar as the support action bar and wires the standard title buttons. Each enable method
 * either restyles the cached views or inflates its own layout into the toolbar. Both kinds of
 * method start from resetTitle, which clears earlier custom views. Clicks from any of these views
 * reach onClick, which maps view ids to the overridable callbacks such as back, submit and search.
 */
package com.raltetor.zuixia.lib.baseview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.zuixia.lib.baseview.utils.FCBaseDisplayUtils;
import com.raltetor.zuixia.lib.baseview.utils.StatusBarUtil;

/**
 * Subclasses call setContentView only after super.onCreate, because their layout is added into
 * mRootLayout, which findViews fills during onCreate.
 */
public abstract class ZXBaseViewActivtiy extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps after this depend on each other in order: the base layout must exist before
        // findViews, and findViews must run before the listeners and toolbar setup use the cached
        // views.
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because this class overrides setContentView to
        // add views into mRootLayout, which is still null at this point.
        super.setContentView(R.layout.baselib_activity_base);
        // Runs before the views are found, so a subclass can override the orientation without
        // touching the views.
        setScreenOrientation();
        findViews();
        setStatusBarColor();
        initToolbar();
        setTitleClickListeners();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Pushes the activity's title into mTitle once creation has finished; onTitleChanged only
        // writes it if no enable method has already set title text.
        if (!isChild()) {
            onTitleChanged(this.getTitle(), this.getTitleColor());
        }
    }

    /**
     * These view fields are public, and resetTitle or enableWorkbenchTitle can reassign them, so
     * code that holds onto a value should re-read the field after switching title styles.
     */
    public LinearLayout mRootLayout;
    public RelativeLayout mSimpleLayout;
    public AppBarLayout mAppBarLayout;
    public ImageView mTitleClose;

    public Toolbar mToolbar;
    public TextView mTitle;
    public TextView mTitleBack;
    public TextView mTitleSubmit;
    public TextView mTitleOption;
    /**
     * Set only by enableSearchBack and enableToolbarSearchBackTitle; it stays null until one of
     * them runs.
     */
    public TextView mSearchTitle;

    /**
     * Looks up the views of the base layout each time it is called, so resetTitle can use it to
     * point the fields back at the base toolbar after enableWorkbenchTitle repointed them.
     */
    public final void findViews() {
        mRootLayout = (LinearLayout) findViewById(R.id.baselib_root_layout);
        mSimpleLayout = (RelativeLayout) findViewById(R.id.baselib_toolbar_simple);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.base_app_bar_layout);
        mToolbar = (Toolbar) findViewById(R.id.base_toolbar);

        mTitle = (TextView) findViewById(R.id.base_toolbar_title);
        mTitleBack = (TextView) findViewById(R.id.base_toolbar_back);
        mTitleClose = (ImageView) findViewById(R.id.base_toolbar_close);
        mTitleSubmit = (TextView) findViewById(R.id.base_toolbar_submit);
        mTitleOption = (TextView) findViewById(R.id.base_toolbar_options);
    }

    /**
     * Used by every enable method that brings its own layout: it clears earlier custom views,
     * hides the built-in simple bar and returns a detached view. The caller must add that view to
     * mToolbar itself.
     */
    public final View inflateToolbarLayout(int layoutId) {
        resetTitle();
        mSimpleLayout.setVisibility(View.GONE);
        // With a null parent, the layout params of the inflated root are dropped; each caller
        // supplies MATCH_PARENT by WRAP_CONTENT params when adding it.
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    /**
     * left back of title button click
     */
    public void back() {
        // onBackPressed also routes here, so overriding back changes both the title back button
        // and the system back key.
        this.finish();
    }

    /**
     * right close of title button click
     */
    public void close() {
    }

    /**
     * right options of title button click
     */
    public void options() {
    }

    /**
     * right submit of title button click
     */
    public void submit() {
    }

    /**
     * click title button click
     */
    public void clickTitle() {
    }

    /**
     * right search of title button click
     */
    public void search() {
    }

    /**
     * mTitle gets no listener here, so clickTitle fires only for a title view that
     * enableWorkbenchTitle has wired.
     */
    public final void setTitleClickListeners() {
        mTitleBack.setOnClickListener(this);
        mTitleClose.setOnClickListener(this);
        mTitleSubmit.setOnClickListener(this);
        mTitleOption.setOnClickListener(this);
    }

    /**
     * 取消 + 右侧按钮
     */
    public void enableCancelTitle(String submitTitle) {
        resetTitle();
        mTitleBack.setText("取消");
        mTitleBack.setVisibility(View.VISIBLE);
        // A null or empty submitTitle hides the submit button, so the bar shows only the back
        // text.
        if (TextUtils.isEmpty(submitTitle)) {
            mTitleSubmit.setVisibility(View.GONE);
        } else {
            mTitleSubmit.setText(submitTitle);
            mTitleSubmit.setVisibility(View.VISIBLE);
        }
    }

    public void enableCarSourceTitle(String title) {
        enableCarSourceTitle(title, true);
    }

    /**
     * 搜索（带箭头）+ 全国
     */
    public void enableCarSourceTitle(String title, boolean isShowArrow) {
        // The back view in this layout has the base_toolbar_back id, so onClick sends its taps to
        // back(), as with the built-in button.
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_search_back_side);

        TextView leftTitle = (TextView) view.findViewById(R.id.base_toolbar_back);
        leftTitle.setText("");
        leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);

        View searchBox = view.findViewById(R.id.base_toolbar_search);
        TextView rightTitle = (TextView) view.findViewById(R.id.base_toolbar_submit_custom);
        // Falls back to the fixed default label when title is null or empty.
        if (TextUtils.isEmpty(title)) {
            rightTitle.setText("全国");
        } else {
            rightTitle.setText(title);
        }

        // The layout is inflated fresh on every call, so no arrow needs removing when isShowArrow
        // is false.
        if (isShowArrow) {
            rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baselib_title_arrow_down_orange_icon, 0);
        }

        leftTitle.setOnClickListener(this);
        // Taps on the search box go to search() and taps on the right label go to submit(),
        // through the id checks in onClick.
        searchBox.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        rightTitle.setVisibility(View.VISIBLE);

        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 返回 + 自定义title + 筛选（带箭头）
     */
    public View enableCenterTxtBackAndSelect(String title) {
        // Returns the inflated view so the caller can reach the center title and the filter label
        // later.
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_center_txt_back);
        TextView leftTitle = (TextView) view.findViewById(R.id.base_toolbar_back);
        leftTitle.setText("");
        leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);

        View searchBox = view.findViewById(R.id.base_toolbar_search);
        // The center title sits inside the search box, so tapping the title also fires search()
        // through the box's listener.
        TextView centerTitle = (TextView) searchBox.findViewById(R.id.base_toolbar_title_custom);
        centerTitle.setText(title);
        TextView rightTitle = (TextView) view.findViewById(R.id.base_toolbar_submit_custom);
        rightTitle.setText("筛选");
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baselib_title_arrow_down_orange_icon, 0);

        leftTitle.setOnClickListener(this);
        searchBox.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        rightTitle.setVisibility(View.VISIBLE);

        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * 自定义Toolbar
     */
    public View enableCustomView(int layoutId) {
        // No click listeners are attached here; the caller wires the returned view, and its ids
        // only reach the callbacks if the caller passes this as listener.
        View view = inflateToolbarLayout(layoutId);
        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * 工作台全局搜索title
     */
    public void enableDashboardGlobalSearchTitle() {
        // Adds the global search layout without attaching any listeners or keeping references to
        // its views.
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_gloabal_search);
        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 工作台title
     */
    public void enableDashboardTitle() {
        resetTitle();

        mTitle.setText("工作台");
        // The add icon is set but the submit button stays hidden, so a subclass must make
        // mTitleSubmit visible to show it.
        mTitleSubmit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_add_orange_icon, 0, 0, 0);
        mTitleSubmit.setVisibility(View.GONE);
    }

    /**
     * 编辑联系人
     */
    public void enableEditContact(String title, String submitTitle) {
        resetTitle();

        mTitleBack.setText("取消");
        mTitleBack.setVisibility(View.VISIBLE);
        // TextView.setHeight takes pixels, so 48 here is a pixel height and does not scale with
        // screen density.
        mTitleBack.setHeight(48);
        // Shown first and then hidden again when submitTitle is null or empty; otherwise only its
        // text changes.
        mTitleSubmit.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(submitTitle)) {
            mTitleSubmit.setVisibility(View.GONE);
        } else {
            mTitleSubmit.setText(submitTitle);
        }

        // resetTitle emptied mTitle, so this title also keeps onTitleChanged from replacing it
        // later.
        mTitle.setText(title);
    }

    /**
     * 全局搜索
     */
    public void enableGlobalSearchEdit() {
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_global_search_edit);
        final EditText editText = (EditText) view.findViewById(R.id.base_toolbar_search_edit);
        // Only the back view is routed to onClick; the search field and clear button are handled
        // locally.
        TextView leftTitle = (TextView) view.findViewById(R.id.base_toolbar_back_custom);
        leftTitle.setOnClickListener(this);
        final View closeView = view.findViewById(R.id.base_toolbar_close_custom);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    closeView.setVisibility(View.GONE);
                } else {
                    closeView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Uses its own listener, not this, so tapping clear empties the field without calling
        // close(). The resulting empty text makes the watcher hide the button again.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                editText.setText("");
            }
        });

        this.mToolbar.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 更多操作
     */
    public void enableMoreOptionsTitle() {
        resetTitle();
        //返回  分享 更多
        mTitleBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleSubmit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_lib_more_option_orange_icon, 0, 0, 0);
        mTitleSubmit.setVisibility(View.VISIBLE);
        // resetTitle never resets mTitleOption, so the share button keeps this icon and stays
        // visible under any later title style.
        mTitleOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_option_car_icon_share, 0, 0, 0);
        mTitleOption.setVisibility(View.VISIBLE);
    }

    /**
     * 更多
     */
    public void enableMoreTitle() {
        resetTitle();

        mTitleBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);
        mTitleSubmit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_more_orange_icon, 0, 0, 0);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 没有title
     */
    public void enableNoTitle() {
        // Hides only the app bar and does not call resetTitle; any later enable method that calls
        // resetTitle shows the app bar again.
        mAppBarLayout.setVisibility(View.GONE);
    }

    /**
     * 正常title（返回（带箭头）默认右侧、发布）
     */
    public void enableNormalTitle() {
        // A null submit title makes the other overload hide the submit button, leaving only the
        // back arrow.
        enableNormalTitle(null);
    }

    /**
     * 正常title（返回（带箭头）默认右侧、发布）
     */
    public void enableNormalTitle(String submitTitle) {
        resetTitle();

        mTitleBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);
        mTitleBack.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(submitTitle)) {
            mTitleSubmit.setVisibility(View.GONE);
        } else {
            mTitleSubmit.setText(submitTitle);
            mTitleSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 举报title
     */
    public void enableReportTitle() {
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_report);
        // The custom back and submit ids map to back() and submit() in onClick, just like the
        // built-in buttons.
        TextView cancel = (TextView) view.findViewById(R.id.base_toolbar_back_custom);
        TextView submit = (TextView) view.findViewById(R.id.base_toolbar_submit_custom);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 搜索 + back
     */
    public void enableSearchBack() {
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_search_back);

        TextView leftTitle = (TextView) view.findViewById(R.id.base_toolbar_back_custom);
        leftTitle.setText("");
        leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);

        View searchBox = view.findViewById(R.id.base_toolbar_search);
        // Kept in a field so a subclass can change the search box text later; tapping the box
        // calls search().
        mSearchTitle = (TextView) searchBox.findViewById(R.id.base_toolbar_search_title);

        leftTitle.setOnClickListener(this);
        searchBox.setOnClickListener(this);

        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Search (cancel)
     */
    public void enableSearchCancel() {
        // Unlike enableSearchEdit, this layout also wires a search box to search() and a right
        // label to submit().
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_search_cancel);

        TextView leftTitle = (TextView) view.findViewById(R.id.base_toolbar_back_custom);
        View searchBox = view.findViewById(R.id.base_toolbar_search);
        TextView rightTitle = (TextView) view.findViewById(R.id.base_toolbar_submit_custom);
        leftTitle.setOnClickListener(this);
        searchBox.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        rightTitle.setVisibility(View.VISIBLE);

        final EditText editText = (EditText) view.findViewById(R.id.base_toolbar_search_edit);
        // The clear button and its watcher work as in enableGlobalSearchEdit: it is visible only
        // while the field has text, and tapping it empties the field.
        final View closeView = view.findViewById(R.id.base_toolbar_close_custom);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    closeView.setVisibility(View.GONE);
                } else {
                    closeView.setVisibility(View.VISIBLE);
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                editText.setText("");
            }
        });

        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Search (edit)
     */
    public void enableSearchEdit() {
        // Wires only the back view to onClick; text entry and clearing stay inside this layout.
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_search_edit);
        final EditText editText = (EditText) view.findViewById(R.id.base_toolbar_search_edit);
        TextView leftTitle = (TextView) view.findViewById(R.id.base_toolbar_back_custom);
        leftTitle.setOnClickListener(this);
        final View closeView = view.findViewById(R.id.base_toolbar_close_custom);
        // Toggles the clear button with the field's content; emptying the field through the clear
        // button hides it again through this watcher.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    closeView.setVisibility(View.GONE);
                } else {
                    closeView.setVisibility(View.VISIBLE);
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                editText.setText("");
            }
        });

        this.mToolbar.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 返回 + 搜索
     */
    public void enableSearchTitle() {
        resetTitle();

        mTitleBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);
        // The search icon sits on the submit button, so a tap calls submit(), not search();
        // search() is only reached through a view with the base_toolbar_search id.
        mTitleSubmit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_search_orange_icon, 0, 0, 0);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * tips - title
     */
    public void enableTipsTitle() {
        enableTipsTitle(true);
    }

    /**
     * tips - title
     */
    public void enableTipsTitle(boolean showBack) {
        resetTitle();

        // With showBack false, only the tips button on the right is shown.
        mTitleBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        mTitleBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);
        mTitleSubmit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_tips_orange_icon, 0, 0, 0);
        mTitleSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * enable tool bar search back title
     *
     * @param title right button title
     */
    public void enableToolbarSearchBackTitle(String title) {
        // Uses the same layout as enableSearchBack but also shows a right label that calls
        // submit().
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_search_back);
        TextView leftTitle = (TextView) view.findViewById(R.id.base_toolbar_back_custom);
        leftTitle.setText("");
        leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_orange_icon, 0, 0, 0);
        View searchBox = view.findViewById(R.id.base_toolbar_search);
        mSearchTitle = (TextView) searchBox.findViewById(R.id.base_toolbar_search_title);
        TextView rightTitle = (TextView) view.findViewById(R.id.base_toolbar_submit_custom);
        rightTitle.setText(title);
        // Clears all compound drawables so the right label shows only the given text.
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        leftTitle.setOnClickListener(this);
        searchBox.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        rightTitle.setVisibility(View.VISIBLE);

        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 工作台title
     */
    public void enableWorkbenchTitle() {
        View view = inflateToolbarLayout(R.layout.baselib_toolbar_scan_add);
        // From here on, mTitleClose, mTitle and mTitleSubmit point at views inside this inflated
        // layout instead of the ones from findViews, until the next resetTitle finds the original
        // views again.
        this.mTitleClose = (ImageView) view.findViewById(R.id.base_toolbar_close);
        this.mTitle = (TextView) view.findViewById(R.id.base_toolbar_title);
        this.mTitleSubmit = (TextView) view.findViewById(R.id.base_toolbar_submit);

        mTitle.setText("工作台");
        mTitleSubmit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_add_orange_icon, 0, 0, 0);

        // Only this title view is wired to onClick, so clickTitle is reached only in this mode.
        mTitle.setOnClickListener(this);
        mTitleSubmit.setOnClickListener(this);
        mTitleClose.setOnClickListener(this);
        // The close button is wired to close() but starts hidden; a subclass must make it visible
        // to use it.
        mTitleClose.setVisibility(View.GONE);

        this.mToolbar.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void initToolbar() {
        // Once the toolbar is the support action bar, its default title is turned off below, so
        // only the custom mTitle view shows text.
        if (mToolbar != null) {
            this.setSupportActionBar(this.mToolbar);
        }
        if (mTitle != null) {
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        this.back();
    }

    @Override
    public void onClick(final View view) {
        // Dispatches by view id alone, so the built-in buttons and the _custom ids in inflated
        // layouts reach the same callbacks. A view with any other id does nothing here.
        int id = view.getId();

        if (R.id.base_toolbar_back == id || R.id.base_toolbar_back_custom == id) {
            this.back();
        } else if (R.id.base_toolbar_close == id) {
            this.close();
        } else if (R.id.base_toolbar_title == id) {
            this.clickTitle();
        } else if (R.id.base_toolbar_submit == id || R.id.base_toolbar_submit_custom == id) {
            this.submit();
        } else if (R.id.base_toolbar_options == id) {
            this.options();
        } else if (R.id.base_toolbar_search == id) {
            this.search();
        }
    }

    /**
     * shows the activity title in the toolbar when no title text is set yet
     */
    @Override
    public void onTitleChanged(final CharSequence title, final int color) {
        super.onTitleChanged(title, color);
        // Activity.setTitle also calls this method. Because resetTitle empties mTitle, a later
        // setTitle call fills it again, while text set by an enable method is left alone.
        if (TextUtils.isEmpty(mTitle.getText())) {
            this.mTitle.setText(title);
        }
    }

    public void resetTitle() {
        // 清空 mToolbar 里的 View，只保留第一个

        for (int i = mToolbar.getChildCount() - 1; i > 0; i--) {
            mToolbar.removeViewAt(i);
        }
        // Restores the fields to the base layout's views, undoing any swap done by
        // enableWorkbenchTitle.
        findViews();

        // Resets only text, drawables and visibility. Text colors, the toolbar background,
        // mTitleOption and mTitleClose keep whatever an earlier title style set.
        this.mTitle.setText("");
        this.mTitleBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.mTitleBack.setVisibility(View.GONE);
        this.mTitleSubmit.setText("");
        this.mTitleSubmit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.mTitleSubmit.setVisibility(View.GONE);
        this.mSimpleLayout.setVisibility(View.VISIBLE);
        this.mToolbar.setVisibility(View.VISIBLE);
        this.mAppBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The view is inflated without a parent, so its root layout params are dropped, and the
        // other overload then adds it at MATCH_PARENT in both directions.
        final View layout = View.inflate(this, layoutResID, null);
        // Both overloads add into mRootLayout, so each call adds another child instead of
        // replacing the previous content.
        setContentView(layout);
    }

    @Override
    public void setContentView(View view) {
        // 将传递进来的 布局View 添加到 LinearLayout里 显示
        this.mRootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScreenOrientation() {
        // Public and called from onCreate, so a subclass may override it to choose another
        // orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制竖屏
    }

    public void setStatusBarColor() {
        // Like the orientation step, this runs in onCreate before the toolbar is set up and can be
        // overridden.
        StatusBarUtil.transparentStatusBar(this);
    }

    public void setTitleMaxLength(int length) {
        // The length is read as dp and turned into a pixel max width. It limits the width, not the
        // number of characters; for example, 120 gives 120 dp on any screen.
        this.mTitle.setMaxWidth(FCBaseDisplayUtils.dpToPxInt(this.getApplicationContext(), length));
    }

    /**
     * color is a packed color value passed straight to setBackgroundColor, not a resource id.
     */
    public void enableNormalTitle(String title, int color) {

        resetTitle();

        mTitleBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baselib_title_back_icon, 0, 0, 0);
        mTitleBack.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            mTitleSubmit.setVisibility(View.GONE);
        } else {
            mTitleSubmit.setText(title);
            mTitleSubmit.setVisibility(View.VISIBLE);
            // resetTitle does not restore text colors, so this color and the title color below
            // carry over into later title styles.
            mTitleSubmit.setTextColor(ContextCompat.getColor(this, R.color.base_fc_c11));
        }
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.base_fc_c11));
        mToolbar.setBackgroundColor(color);
    }

}
