/*
 * A single call drops a view's cached drawing, while the view object and its state stay with the
 * caller.
 */
package com.lordavel;

import android.view.View;

/**
 * Frees the drawing cache a view holds so it can be collected. The view keeps its image, listeners
 * and place on screen, so a screen that is shown again works as before. A null view throws
 * NullPointerException, which callers that may pass one catch.
 */
public class ButtonReleaser {

	public void release(View view) {
		view.destroyDrawingCache();
	}
}
