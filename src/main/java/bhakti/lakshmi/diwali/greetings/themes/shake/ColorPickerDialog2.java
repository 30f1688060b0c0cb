/*
 * Builds a dialog when it is created, whose only content is one horizontal row of ten colour
 * swatches. Each swatch's click handler keeps its own colour, reports it to the listener given at
 * construction and dismisses the dialog.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Colour picker: a row of colour swatches sharing its width, the initial colour first. A tap
 * hands that colour to the listener and closes the dialog.
 */
public class ColorPickerDialog2 extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final OnColorChangedListener mListener;
	private final int mInitialColor;

	public ColorPickerDialog2(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		mListener = listener;
		mInitialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Pick a Color");
		// The caller's colour comes first, so it stays one tap away. If it equals a preset, that
		// colour simply shows twice.
		int[] colors = { mInitialColor, Color.BLACK, Color.WHITE, Color.RED, 0xFFFF8800, Color.YELLOW,
				Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA };
		LinearLayout row = new LinearLayout(getContext());
		for (final int color : colors) {
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mListener.colorChanged(color);
					dismiss();
				}
			});
			// A width of 0 with weight 1 splits the row equally among the ten swatches. The height
			// is 60 pixels.
			row.addView(swatch, new LinearLayout.LayoutParams(0, 60, 1));
		}
		setContentView(row);
	}
}
