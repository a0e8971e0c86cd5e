/*
 * Serializable holder for a ResultEntity result, a UserEntity actor and an OherLoginEntity record
 * under DLogin.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.UserEntity;

import java.io.Serializable;

public class OhterLoginJson implements Serializable {
	public ResultEntity result;
	public UserEntity actor;
	public OherLoginEntity DLogin;
	

	/**
	 * Declared non-static, so each instance carries a reference to an enclosing OhterLoginJson and
	 * needs one to be created with new.
	 */
	public class OherLoginEntity implements Serializable {
		public int id;
		public String uid;
		public int type;
		public String conurl;
		public String name;
		public String gender;
	}
}
