/*
 * Full-screen publish menu that offers posting a talk or a used item, each opening its publish
 * screen. It closes when the centre icon or the background is tapped. Views are bound in onCreate,
 * after the content view exists.
 */
package com.brivelix.modules.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.R;

public class PublishDialog extends Dialog {


    @BindView(R.id.talking_button)
    ImageView mTalkingButton;
    @BindView(R.id.used_button)
    ImageView mUsedButton;
    @BindView(R.id.dialog_root)
    RelativeLayout mDialogRoot;
    @BindView(R.id.publish_icon)
    ImageView mPublishIcon;


    public PublishDialog(Context context) {
        // R.style.PublishDialog supplies the dialog's window style.
        super(context, R.style.PublishDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.publish_icon, R.id.talking_button, R.id.used_button, R.id.dialog_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_icon:
            case R.id.dialog_root:
                dismiss();
                break;
            case R.id.talking_button:
                // Launches the talk publisher through the dialog's context, then dismisses the
                // menu so it is gone when the user comes back.
                getContext().startActivity(TalkPublishActivity.getIntent(getContext()));
                dismiss();
                break;
            case R.id.used_button:
                getContext().startActivity(UsedPublishActivity.getIntent(getContext()));
                dismiss();
                break;
        }
    }
}
