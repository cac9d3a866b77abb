// Stand-in for the outside licence service's checker. No licence server is reached here, so every
// check is refused: a(m) always calls the callback's b ("not licensed").
package com.c.a.a.a;

import android.content.Context;

public class i {

	final Context context;
	final t policy;
	final String publicKey;

	public i(Context context, t policy, String publicKey) {
		this.context = context;
		this.policy = policy;
		this.publicKey = publicKey;
	}

	public void a(m callback) {
		callback.b(0);
	}

	/** Called on destroy; there is no service connection to close. */
	public void a() {
	}
}
