/*
 * Serializable wrapper holding a ResultEntity result and a LineEntiy array named DLineList.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.LineEntiy;
import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class LineJson implements Serializable {
	public ResultEntity result;
	public LineEntiy[] DLineList;
}
