// Stand-in for the outside licence service's obfuscator. It only keeps what it is given.
package com.c.a.a.a;

public class a_2 {

	final byte[] salt;
	final String packageName;
	final String deviceId;

	public a_2(byte[] salt, String packageName, String deviceId) {
		this.salt = salt;
		this.packageName = packageName;
		this.deviceId = deviceId;
	}
}
