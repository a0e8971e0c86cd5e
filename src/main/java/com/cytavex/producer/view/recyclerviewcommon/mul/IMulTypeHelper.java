/*
 * Lets one list item type supply its layout id and bind its data into a ViewHolder.
 */
package com.cytavex.producer.view.recyclerviewcommon.mul;

import com.cytavex.producer.view.recyclerviewcommon.ViewHolder;

public interface IMulTypeHelper {

    int getItemLayoutId();

    /**
     * data bind
     */
    void onBind(ViewHolder holder);
}
