/*
 * Binds SearchActivity's search box and history list, and routes the box's editor actions to the
 * activity's search method. The search box is looked up once, cast to EditText for the field, and
 * kept in searchEditView so that unbind can detach the listener set on it.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View searchEditView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_toolbar_search_edit, "field 'mSearchView' and method 'search'");
    target.mSearchView = Utils.castView(view, R.id.base_toolbar_search_edit, "field 'mSearchView'", EditText.class);
    searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The KeyEvent is dropped, since search decides only from actionId. Its return value tells
        // the text view whether the action was consumed.
        return target.search(actionId);
      }
    });
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_search_history_view, "field 'mHistoryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; target is cleared on that call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are cleared, the editor listener is also removed from the kept view, so the
    // view stops calling into the activity.
    target.mSearchView = null;
    target.mHistoryRecyclerView = null;

    ((TextView) searchEditView).setOnEditorActionListener(null);
    searchEditView = null;
  }
}
