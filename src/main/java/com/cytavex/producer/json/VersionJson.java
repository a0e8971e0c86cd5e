/*
 * Serializable wrapper holding a ResultEntity result and a VesionEntity record named DVersion.
 */
package com.cytavex.producer.json;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.VesionEntity;

import java.io.Serializable;

public class VersionJson implements Serializable {
	public ResultEntity result;
	public VesionEntity DVersion;
}
