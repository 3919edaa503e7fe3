/* Stand-in for PhotoView's PhotoViewAttacher.OnPhotoTapListener, under the name the image viewer
 * calls. */
package uk.co.senab.photoview;

import android.view.View;

public interface h {
	/** A tap on the photo; x and y are where, as fractions (0..1) of the photo's width and height. */
	void a(View view, float x, float y);
}
