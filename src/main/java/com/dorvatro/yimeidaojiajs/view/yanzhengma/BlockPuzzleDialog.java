/*
 * A slider-puzzle check shown as a dialog. Each time the dialog starts, BlockPuzzleView gets a new
 * random gap and the SeekBar returns to 0. Moving the bar slides the piece, and releasing it
 * compares the piece's position with the gap. A close enough release dismisses the dialog and
 * reports the coordinates to the listener; otherwise a new gap is drawn and the user tries again.
 */
package com.dorvatro.yimeidaojiajs.view.yanzhengma;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;

import java.util.Random;

/**
 * 滑块拼图验证：拖动滑块使拼块对准缺口，松手时误差在TOLERANCE以内即验证通过
 */
public class BlockPuzzleDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    /**
     * The allowed distance, in track units and on either side, between the released piece and the
     * gap.
     */
    private static final int TOLERANCE = 5;
    private final Random random = new Random();
    private BlockPuzzleView puzzleView;
    private SeekBar seekBar;
    private TextView resultTv;
    private OnResultsListener onResultsListener;

    public BlockPuzzleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_block_puzzle);
        // The dialog is 85% of the screen width, for example 918 pixels on a screen 1080 pixels
        // wide.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        puzzleView = findViewById(R.id.puzzle_view);
        seekBar = findViewById(R.id.puzzle_seek_bar);
        resultTv = findViewById(R.id.puzzle_result_tv);
        // The max is 300 - 40 = 260, so progress equals the piece's left edge in track units and
        // the piece can reach the right end exactly.
        seekBar.setMax(BlockPuzzleView.TRACK_WIDTH - BlockPuzzleView.PIECE_SIZE);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the dialog is shown, so a reopened dialog always gets a new gap.
        resetPuzzle("");
    }

    private void resetPuzzle(String tip) {
        puzzleView.newGap(random);
        seekBar.setProgress(0);
        resultTv.setText(tip);
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        puzzleView.setPieceX(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        resultTv.setText("");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int x = seekBar.getProgress();
        if (Math.abs(x - puzzleView.getGapX()) <= TOLERANCE) {
            resultTv.setText("验证成功");
            // The dialog is dismissed before the listener runs.
            dismiss();
            if (onResultsListener != null) {
                onResultsListener.onResultsClick("{\"x\":" + x + ",\"y\":" + puzzleView.getGapY() + "}");
            }
        } else {
            resetPuzzle("验证失败");
        }
    }

    public interface OnResultsListener {
        void onResultsClick(String pointJson);
    }
}
