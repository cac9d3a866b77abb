// Stand-in for the outside licence service's callback interface: a(int) allowed, b(int) not
// allowed, c(int) error.
package com.c.a.a.a;

public interface m {

	void a(int reason);

	void b(int reason);

	void c(int errorCode);
}
