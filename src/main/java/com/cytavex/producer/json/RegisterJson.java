/*
 * Serializable holder for a public ResultEntity result and a UserEntity kept in the private field
 * crew.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.UserEntity;

import java.io.Serializable;

public class RegisterJson implements Serializable {
    public ResultEntity result;
    private UserEntity crew;

    /**
     * Exposed as actor although the field is crew; this getter and setActor both read and write
     * that one field.
     */
    public UserEntity getActor() {
        return crew;
    }

    public void setActor(UserEntity actor) {
    	crew = actor;
    }
    
	public ResultEntity getResult() {
		return result;
	}

	public void setResult(ResultEntity result) {
		this.result = result;
	}
}
