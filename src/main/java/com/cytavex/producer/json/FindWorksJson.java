/*
 * Serializable wrapper holding a ResultEntity result and a WorkEntity array in actorMovieList,
 * with no paging.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.WorkEntity;

import java.io.Serializable;

public class FindWorksJson implements Serializable {
    public ResultEntity result;
    public WorkEntity[] actorMovieList;
}
