/*
 * Header form of the multi-type item helper; it declares no extra members.
 */
package com.cytavex.producer.view.recyclerviewcommon;

import com.cytavex.producer.view.recyclerviewcommon.mul.IMulTypeHelper;

public interface IHeaderHelper extends IMulTypeHelper {
}
