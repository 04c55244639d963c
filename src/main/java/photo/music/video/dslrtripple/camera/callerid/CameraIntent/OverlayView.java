/*
 * Draws the view's standard content, then fills the canvas with fully transparent black; it holds
 * a paint and an alpha of -1 set at construction.
 */
package photo.music.video.dslrtripple.camera.callerid.CameraIntent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
	
	public Paint p;
	public float alpha;
	
	public OverlayView (Context context, AttributeSet attributeSet){
		super(context, attributeSet);
		p = new Paint();
		alpha = -1f;
	}

	@Override 
	public void draw(Canvas canvas) {
		super.draw(canvas);

		canvas.drawARGB(0, 0, 0, 0);
	}

}
