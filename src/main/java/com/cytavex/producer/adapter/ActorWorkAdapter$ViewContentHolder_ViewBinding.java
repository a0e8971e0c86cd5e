/*
 * Attaches the two views of an ActorWorkAdapter.ViewContentHolder from its item layout and
 * detaches them again. The constructor looks up the views in the source view and stores them on
 * the holder. unbind clears them and can run only once per binding.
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

public class ActorWorkAdapter$ViewContentHolder_ViewBinding implements Unbinder {
    private ActorWorkAdapter.ViewContentHolder target;

    @UiThread
    public ActorWorkAdapter$ViewContentHolder_ViewBinding(ActorWorkAdapter.ViewContentHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails at bind time if the inflated layout lacks this id or
        // holds a different view class there.
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.worksListView = Utils.findRequiredViewAsType(source, R.id.worksListView, "field 'worksListView'", NestFullListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActorWorkAdapter.ViewContentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the null check
        // above and throws.
        this.target = null;

        target.typeTv = null;
        target.worksListView = null;
    }
}
