// Stand-in for the outside licence service's policy. It keeps its context and obfuscator only.
package com.c.a.a.a;

import android.content.Context;

public class t {

	final Context context;
	final a_2 obfuscator;

	public t(Context context, a_2 obfuscator) {
		this.context = context;
		this.obfuscator = obfuscator;
	}
}
