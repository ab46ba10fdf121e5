/*
 * Rounds the corners of a FrameLayout's children by drawing them into an offscreen layer and then
 * erasing each corner's area outside a quarter circle. Corner radii come from XML attributes,
 * where each corner defaults to the shared radius attribute, or from setCornerRadii and setRadius,
 * which redraw the view. The erasing paint uses DST_OUT, so its shapes remove the children's
 * pixels beneath them before the layer is composited back onto the canvas.
 */
package com.wg.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wg.common.R;

/**
 * 圆角FrameLayout
 */

public class RoundAngleFrameLayout extends FrameLayout {
    /**
     * Used only as the default for the four corner attributes in the XML constructor; drawing
     * reads only the four per-corner fields.
     */
    private float radius = 0;

    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private Paint fillPaint;
    private Paint layerPaint;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            // A corner attribute that is absent falls back to radius; with no attributes at all
            // every corner is 0 and nothing is cut.
            radius = ta.getDimension(R.styleable.RoundAngleFrameLayout_radius, 0);
            topLeftRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, radius);
            topRightRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, radius);
            bottomLeftRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, radius);
            bottomRightRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, radius);
            ta.recycle();
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT only this paint's alpha matters: the opaque fill fully erases the
        // destination pixels under each corner shape, whatever its colour.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
        // Renders this view through a software layer, so the saveLayer and DST_OUT masking in
        // dispatchDraw run on a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setCornerRadii(float topLeftR, float topRightR, float bottomLeft, float bottomRight) {
        // radius is zeroed here, including when called from setRadius; only the per-corner fields
        // drive drawing.
        this.radius = 0;
        this.topRightRadius = topRightR;
        this.topLeftRadius = topLeftR;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;

        invalidate();
    }

    @Override
    protected void dispatchDraw( Canvas canvas) {
        // Children are drawn into a separate layer so the corner masks erase only their pixels,
        // not whatever lies behind this view; restore then composites that layer using layerPaint.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // The masks must come after the children and before restore, or there would be nothing yet
        // to erase, or the erasure would miss the layer.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);

        canvas.restore();
    }

    /**
     * Sets all four corners to the same value through setCornerRadii, which also triggers the
     * redraw.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        this.setCornerRadii(radius, radius, radius, radius);
    }

    private void drawTopLeft(Canvas canvas) {
        // A zero or negative radius leaves this corner square.
        if (topLeftRadius > 0) {
            Path path = new Path();
            // Traces the part of the corner square outside the circle: from (0, r) up to (0, 0),
            // across to (r, 0), then an arc from -90 degrees sweeping -90 back to (0, r); with r =
            // 10 this is the 10x10 square minus the quarter disc centred at (10, 10).
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();

            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at 0 degrees, the point (width, r), and sweeps -90 degrees to (width
            // - r, 0), closing the region back where the path began.
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // The arc starts at 90 degrees, the point (r, height), and sweeps 90 degrees to (0,
            // height - r), the path's start.
            path.arcTo(new RectF(0, height - 2 * bottomLeftRadius, 2 * bottomLeftRadius, height), 90, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int width = getWidth();
            int height = getHeight();

            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // The arc starts at 0 degrees, the point (width, height - r), and sweeps 90 degrees to
            // (width - r, height), the path's start.
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - 2 * bottomRightRadius, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }
}
