/*
 * Looks up the back button, the used-detail list, the comment input, the send button and the
 * refresh layout under the source view, and stores them in the activity's fields. Back and send
 * get a debounced listener that forwards the clicked view. unbind empties the same five fields,
 * detaches both listeners and drops the target; it works once per binding and throws on a repeat.
 * An id missing from the layout makes construction fail rather than leave a null field.
 */
package com.brivelix.modules.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * View binding for UsedDetailActivity; back and send both call onClick(View).
 */
public class UsedDetailActivity_ViewBinding<T extends UsedDetailActivity> implements Unbinder {
  protected T target;

  private View backButtonView;

  private View sendButtonView;

  @UiThread
  public UsedDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageView.class);
    // Held apart from the target so unbind can still clear this listener after mBackButton is
    // nulled.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUsedDetailRV = Utils.findRequiredViewAsType(source, R.id.used_detail_rv, "field 'mUsedDetailRV'", EasyRecyclerView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'mCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'mSendButton' and method 'onClick'");
    target.mSendButton = Utils.castView(view, R.id.sendButton, "field 'mSendButton'", TextView.class);
    sendButtonView = view;
    // The same target method as the back button. It receives the clicked view, which is its only
    // way to tell send from back here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching views whose references were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackButton = null;
    target.mUsedDetailRV = null;
    target.mCommentContent = null;
    target.mSendButton = null;
    target.mRefreshLayout = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    this.target = null;
  }
}
