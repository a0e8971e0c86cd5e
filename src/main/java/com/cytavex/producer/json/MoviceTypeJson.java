/*
 * Serializable wrapper holding a ResultEntity result and a MovieTypeBean array named
 * DMovieTypeList, unpaged.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.MovieTypeBean;
import com.cytavex.producer.bean.ResultEntity;

import java.io.Serializable;

public class MoviceTypeJson implements Serializable {

	public ResultEntity result;
	public MovieTypeBean[] DMovieTypeList;
}
