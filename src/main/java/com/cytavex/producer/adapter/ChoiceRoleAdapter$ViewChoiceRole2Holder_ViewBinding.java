/*
 * Attaches the five views of a ChoiceRoleAdapter.ViewChoiceRole2Holder from its item layout and
 * detaches them again. The views are the time, location and person-count texts, a nested avatar
 * list and a status text. This layout has no click bindings, so unbind only nulls fields. Like the
 * other bindings it throws if unbind is called twice.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavex.producer.R;
import com.cytavex.producer.view.NestFullListView;

public class ChoiceRoleAdapter$ViewChoiceRole2Holder_ViewBinding implements Unbinder {
    private ChoiceRoleAdapter.ViewChoiceRole2Holder target;

    @UiThread
    public ChoiceRoleAdapter$ViewChoiceRole2Holder_ViewBinding(ChoiceRoleAdapter.ViewChoiceRole2Holder target, View source) {
        this.target = target;

        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
        target.personNumTv = Utils.findRequiredViewAsType(source, R.id.personNumTv, "field 'personNumTv'", TextView.class);
        target.userAvaterListView = Utils.findRequiredViewAsType(source, R.id.userAvaterListView, "field 'userAvaterListView'", NestFullListView.class);
        // The status text is filled later with HTML-styled text by the adapter's bind code.
        target.personStatusTv = Utils.findRequiredViewAsType(source, R.id.personStatusTv, "field 'personStatusTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceRoleAdapter.ViewChoiceRole2Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind fails the null check rather than running
        // again.
        this.target = null;

        target.timeTv = null;
        target.locationTv = null;
        target.personNumTv = null;
        target.userAvaterListView = null;
        target.personStatusTv = null;
    }
}
