/*
 * Serializable response holding a status code, its message and the data payload, all as strings.
 */
package com.zenlator.changlong.network;

import java.io.Serializable;

public class ChimelongResponseEntity implements Serializable {

	private static final long serialVersionUID = 102L;

	// 状态码
	public String code;

	// 状态码对应的提示信息
	public String message;

	// 数据
	public String data;

	@Override
	public String toString() {
		return "ChimelongResponseEntity [code=" + code + ", message="
				+ message + ", data=" + data + "]";
	}
}
