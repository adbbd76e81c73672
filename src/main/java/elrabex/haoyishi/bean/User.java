/*
 * Serializable base bean holding only a serial code, which OrganBean inherits with its getter and
 * setter.
 */
package elrabex.haoyishi.bean;

import java.io.Serializable;

public class User implements Serializable{
	private static final long serialVersionUID = 1L;
	private String SerialCode;
	
	public String getSerialCode() {
		return SerialCode;
	}
	public void setSerialCode(String serialCode) {
		SerialCode = serialCode;
	}

}
