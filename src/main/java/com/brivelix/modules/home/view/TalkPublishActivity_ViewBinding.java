/*
 * Connects TalkPublishActivity's annotated fields and click handler to the views of an inflated
 * layout. The constructor finds each required view by id and casts it into the target's field. It
 * gives the back and publish buttons debouncing listeners that both call target.onClick(View).
 * unbind reverses this by nulling the fields, removing both listeners and forgetting the target,
 * so it can run only once per binding.
 */
package com.brivelix.modules.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;
import com.brivelix.component.FlowLayout;

public class TalkPublishActivity_ViewBinding<T extends TalkPublishActivity> implements Unbinder {
    /**
     * Activity being bound; set to null after unbind.
     */
    protected T target;

    /**
     * Back button view, kept so unbind can remove its listener.
     */
    private View view2131624066;

    /**
     * Publish button view, kept so unbind can remove its listener.
     */
    private View view2131624113;

    @UiThread
    public TalkPublishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method reported in the error when the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClick'");
        target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageView.class);
        view2131624066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", FlowLayout.class);
        target.mTalkContentEd = Utils.findRequiredViewAsType(source, R.id.talk_content_ed, "field 'mTalkContentEd'", EditText.class);
        target.mPicContainer = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'mPicContainer'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.publish_bt, "field 'mPublishBt' and method 'onClick'");
        target.mPublishBt = Utils.castView(view, R.id.publish_bt, "field 'mPublishBt'", TextView.class);
        view2131624113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackButton = null;
        target.mTagContainer = null;
        target.mTalkContentEd = null;
        target.mPicContainer = null;
        target.mPublishBt = null;

        view2131624066.setOnClickListener(null);
        view2131624066 = null;
        view2131624113.setOnClickListener(null);
        view2131624113 = null;

        this.target = null;
    }
}
