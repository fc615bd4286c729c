/*
 * Draws the puzzle track in fixed track units scaled to the view width: a striped background, a
 * dark gap at a random position, and the coloured piece at pieceX on the gap's row. newGap and
 * setPieceX change the state and redraw. BlockPuzzleDialog reads getGapX and getGapY to judge a
 * release and report it.
 */
package com.dorvatro.yimeidaojiajs.view.yanzhengma;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dorvatro.yimeidaojiajs.R;

import java.util.Random;

/**
 * 拼图轨道：坐标以轨道单位计（宽TRACK_WIDTH，高TRACK_HEIGHT），缺口位置随机，滑块沿缺口所在行移动
 */
public class BlockPuzzleView extends View {

    public static final int TRACK_WIDTH = 300;
    public static final int TRACK_HEIGHT = 150;
    public static final int PIECE_SIZE = 40;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Gap and piece positions are left and top edges in track units, not pixels.
     */
    private int gapX;
    private int gapY;
    private int pieceX;

    public BlockPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#E8EEF5"));
        gapPaint.setColor(Color.parseColor("#99000000"));
        piecePaint.setColor(ContextCompat.getColor(context, R.color.main_bottom_true));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    /**
     * 缺口换到新的随机位置，滑块回到起点
     */
    public void newGap(Random random) {
        // gapX ranges from 60 to 260. The lower bound keeps a 20-unit margin after the piece's
        // starting span of 0 to 40, and 260 + 40 reaches the right edge. gapY ranges from 10 to
        // 100, which leaves at least 10 units above and below the gap.
        gapX = PIECE_SIZE + 20 + random.nextInt(TRACK_WIDTH - 2 * PIECE_SIZE - 20 + 1);
        gapY = 10 + random.nextInt(TRACK_HEIGHT - PIECE_SIZE - 20 + 1);
        pieceX = 0;
        invalidate();
    }

    public void setPieceX(int x) {
        pieceX = x;
        invalidate();
    }

    public int getGapX() {
        return gapX;
    }

    public int getGapY() {
        return gapY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is half the width (150/300), so 900 wide gives 450 high and the scale is the
        // same on both axes.
        setMeasuredDimension(width, width * TRACK_HEIGHT / TRACK_WIDTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view 900 pixels wide gives a scale of 3, so the 40-unit piece is 120 pixels.
        float scale = getWidth() / (float) TRACK_WIDTH;
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        // Diagonal stripes every 30 units, each shifted 150 units to the left at the bottom;
        // running i up to 450 keeps the right side covered.
        for (int i = 0; i < TRACK_WIDTH + TRACK_HEIGHT; i += 30) {
            canvas.drawLine(i * scale, 0, (i - TRACK_HEIGHT) * scale, getHeight(), borderPaint);
        }
        rect.set(gapX * scale, gapY * scale, (gapX + PIECE_SIZE) * scale, (gapY + PIECE_SIZE) * scale);
        canvas.drawRoundRect(rect, 4 * scale, 4 * scale, gapPaint);
        // The piece shares gapY, so only the horizontal alignment matters.
        rect.set(pieceX * scale, gapY * scale, (pieceX + PIECE_SIZE) * scale, (gapY + PIECE_SIZE) * scale);
        canvas.drawRoundRect(rect, 4 * scale, 4 * scale, piecePaint);
        // Drawing the same rect again with the stroke paint outlines the piece.
        canvas.drawRoundRect(rect, 4 * scale, 4 * scale, borderPaint);
    }
}
