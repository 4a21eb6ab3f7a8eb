/*
 * Shows the latest log string as a TextView that attaches itself to an injected parent group when
 * built and keeps itself drawn above that group's other children. Each log call replaces the text.
 */
package com.calbeto.pdk.log.view.impl.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbeto.pdk.log.view.api.shared.LogView;

import javax.inject.Inject;
import javax.inject.Named;

public class LogViewDefaultImpl extends TextView implements LogView {
    private ViewGroup parentView;
    @Inject
    public LogViewDefaultImpl(@Named("playerView") ViewGroup parentView) {
        super(parentView.getContext());
        this.parentView = parentView;
        addToParent();
    }

    private void addToParent() {
        parentView.addView(this, new ViewGroup.LayoutParams(
                               ViewGroup.LayoutParams.MATCH_PARENT,
                               ViewGroup.LayoutParams.WRAP_CONTENT)
                           );
        final TextView me = this;
        // keep the log view on top of any child added later
        parentView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only direct children of this parent trigger the raise, and this view's own
                // addition does not.
                if (parent == parentView && child != me) {
                    parentView.bringChildToFront(me);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    public void log(String log) {
        setText(log);
    }

}
