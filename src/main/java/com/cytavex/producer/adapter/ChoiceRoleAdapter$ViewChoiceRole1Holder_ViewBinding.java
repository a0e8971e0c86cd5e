/*
 * Attaches the views of a ChoiceRoleAdapter.ViewChoiceRole1Holder and wires its two buttons. The
 * constructor stores the image, three text views and two buttons on the holder. Both buttons
 * forward clicks to the holder's onClick, which switches on the view id. unbind clears the fields
 * and removes both listeners, and can run only once.
 */
package com.cytavex.producer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavex.producer.R;

public class ChoiceRoleAdapter$ViewChoiceRole1Holder_ViewBinding implements Unbinder {
    private ChoiceRoleAdapter.ViewChoiceRole1Holder target;

    /**
     * The button views are kept here so unbind can detach the click listeners it set.
     */
    private View mianshiBtView;
    private View collectBtView;

    @UiThread
    public ChoiceRoleAdapter$ViewChoiceRole1Holder_ViewBinding(final ChoiceRoleAdapter.ViewChoiceRole1Holder target, View source) {
        this.target = target;

        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.usernameTv = Utils.findRequiredViewAsType(source, R.id.usernameTv, "field 'usernameTv'", TextView.class);
        target.rankTv = Utils.findRequiredViewAsType(source, R.id.rankTv, "field 'rankTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        View view;
        // Looked up as a plain View first so the same reference serves both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.mianshiBt, "field 'mianshiBt' and method 'onClick'");
        target.mianshiBt = Utils.castView(view, R.id.mianshiBt, "field 'mianshiBt'", Button.class);
        mianshiBtView = view;
        // The listener only forwards the clicked view; what happens is decided by the holder's
        // switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collectBt, "field 'collectBt' and method 'onClick'");
        target.collectBt = Utils.castView(view, R.id.collectBt, "field 'collectBt'", Button.class);
        collectBtView = view;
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
        ChoiceRoleAdapter.ViewChoiceRole1Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind throw instead of clearing already cleared
        // fields.
        this.target = null;

        target.pic = null;
        target.usernameTv = null;
        target.rankTv = null;
        target.descTv = null;
        target.mianshiBt = null;
        target.collectBt = null;

        // Removing the listeners drops the anonymous classes that hold the target holder.
        mianshiBtView.setOnClickListener(null);
        mianshiBtView = null;
        collectBtView.setOnClickListener(null);
        collectBtView = null;
    }
}
